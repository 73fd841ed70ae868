/*
 * Room kinds with ids 1 to 4 and a short label, each followed by a trailing comment giving the
 * full room name, plus lookups from id or label.
 */
package com.galvilor.android.model.emulator;

public enum  RoomType {

    STD_ROOM(1,"标间"),//标准间
    BIG_BED_ROOM(2,"大床"),//大床间
    CHILD_ROOM(3,"亲子"),//亲子间
    OTHER_ROOM(4,"其他");//其他类型


    private String name;
    private int  id;

    RoomType(int id,String name)
    {
        this.name=name;
        this.id=id;
    }

    /**
     * No match returns null; for example, id 0 gives null.
     */
    public static RoomType IdToRoomType(int id) {
        for (RoomType roomType : RoomType.values()) {
            if (roomType.getId() == id)
                 return roomType;
        }
        return null;
    }

    public static RoomType StringToRoomType(String name)
    {
        for (RoomType roomType:RoomType.values())
        {
            // Exact, case-sensitive match on the short label, so the full names in the trailing
            // comments do not match.
            if (roomType.getName().equals(name))
                return roomType;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "RoomType{" +
                "name='" + name + '\'' +
                '}';
    }

}
