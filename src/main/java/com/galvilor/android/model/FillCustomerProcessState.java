/*
 * Holds the progress of a customer report as an ordered map from each process node to a time
 * string. The current node is kept both as an id and as an enum value. These two fields are set
 * independently, and nothing keeps them in step.
 */
package com.galvilor.android.model;

import com.galvilor.android.model.emulator.FillCustomerProcessNodeState;

import java.util.LinkedHashMap;
import java.util.Map;

public class FillCustomerProcessState {
    private int total;                                                                                                                   // 进度节点总数
    private int currentNodeStateId;                                                                                                   // 当前节点id
    private FillCustomerProcessNodeState currentNodeState;                                                                               // 当前进度节点
    /**
     * Starts empty. The setter replaces the map object itself, so the order then depends on the
     * map passed in.
     */
    private Map<FillCustomerProcessNodeState, String> processNodeStateStringMap = new LinkedHashMap<FillCustomerProcessNodeState, String>();    // 按序添加的节点集合和时间点

    public Map<FillCustomerProcessNodeState, String> getProcessNodeStateStringMap() {
        return processNodeStateStringMap;
    }

    public void setProcessNodeStateStringMap(Map<FillCustomerProcessNodeState, String> processNodeStateStringMap) {
        this.processNodeStateStringMap = processNodeStateStringMap;
    }

    public FillCustomerProcessNodeState getCurrentNodeState() {
        return currentNodeState;
    }

    public void setCurrentNodeState(FillCustomerProcessNodeState currentNodeState) {
        this.currentNodeState = currentNodeState;
    }

    public int getCurrentNodeStateId() {
        return currentNodeStateId;
    }

    public void setCurrentNodeStateId(int currentNodeStateId) {
        this.currentNodeStateId = currentNodeStateId;
    }

}
