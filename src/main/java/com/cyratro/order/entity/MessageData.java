/*
 * Message record with five String fields and an int is_read, all read and written through
 * accessors without any logic of their own.
 */
package com.cyratro.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyratro.order.base.BaseData;

/**
 * 消息
 */
public class MessageData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String msgtype;
    private String content;
    private String create_time;
    private String title;
    private String info;
    /**
     * is_read is a primitive int, so a message that lacks the value reads as 0.
     */
    private int is_read;

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * The reader is named is_read() rather than getIs_read(), so the annotation fixes the JSON key
     * to is_read instead of leaving it to fastjson's name derivation for a non-standard accessor,
     * keeping it matched to setIs_read.
     */
    @JSONField(name = "is_read")
    public int is_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
