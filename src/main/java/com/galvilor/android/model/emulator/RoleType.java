/*
 * Staff roles with ids 1 to 9 and a label, plus a lookup from id.
 */
package com.galvilor.android.model.emulator;

//员工角色
public enum RoleType {
    ROLE_UNASSIGN(1,"未分配"),
    ROLE_SALE(2,"销售人员"),
    ROLE_YEWU(3,"业务人员"),
    ROLE_DIJIE(4,"地接人员"),
    ROLE_FINANCE(5,"财务人员"),
    ROLE_SALE_MANAGER(6,"销售总监"),
    ROLE_OFFICER(7,"办公人员"),
    ROLE_LEADER(8,"公司领导"),
    ROLE_ADMINISTRATION(9,"管理员");

    private int id;
    private String name;


    RoleType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the first role whose id matches. Any other id, such as 0 or 10, returns ROLE_FINANCE
     * (id 5) rather than null or ROLE_UNASSIGN.
     */
    public static RoleType idToRoleType(int id){
        for(RoleType roleType : RoleType.values()){
            if(roleType.getId() == id) return roleType;
        }

        return RoleType.ROLE_FINANCE;
    }

}
