/*
 * Holds one serializable payload record built from a user id, cid, proto data string, package name
 * and a PayloadType constant; the constructor keeps only the enum's int code, so payloadType is a
 * plain number and toString prints that number.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

//游戏中发给三方应用的数据
public class ProtoDataGameInfo implements Serializable {

    public String userId;
    public String cid;
    public String protoData;
    public String pkgName;//包名
    public int payloadType;//数据类型，比如：用于区分游戏

    public ProtoDataGameInfo(String userId,String cid,String protoData,String pkgName,PayloadType payloadType){
        this.userId = userId;
        this.cid = cid;
        this.protoData = protoData;
        this.pkgName = pkgName;
        // Reading the enum's private field works here because PayloadType is nested inside this
        // class.
        this.payloadType = payloadType.payloadType;
    }

    public enum PayloadType{
        TV_MIGU_COMPETITIVE_GAME(673);

        private int payloadType;
        PayloadType(int type){
            this.payloadType = type;
        }
    }

    @Override
    public String toString() {
        return "ProtoDataGameInfo{" +
                "userId='" + userId + '\'' +
                ", cid='" + cid + '\'' +
                ", protoData='" + protoData + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", payloadType=" + payloadType +
                '}';
    }
}
