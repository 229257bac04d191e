// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: marks a subscriber method for the given tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 订阅方法注解：方法只有一个参数，post(event, tag) 时按 tag 与参数类型分发
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    /**
     * The tag is required here. AndroidEventBus gives tag a default and adds a mode element.
     */
    String tag();
}
