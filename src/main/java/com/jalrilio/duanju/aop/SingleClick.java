/*
 * Annotation kept at runtime on methods; when unset, value gives an interval of 1000 ms, which is
 * one second.
 */
package com.jalrilio.duanju.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防重复点击注解：标记点击方法，value 为间隔毫秒
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    long value() default 1000;
}
