/*
 * Base for entity classes: Serializable for Java object streams, with toString rendered as JSON by
 * fastjson.
 */
package com.cyratro.order.base;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 所有实体类的基类
 *
 */
public abstract class BaseData implements Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
