/*
 * Annotation kept at runtime so it can be read by reflection on methods and constructors; when
 * unset, value is an empty string.
 */
package com.jalrilio.duanju.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 日志注解：标记需要记录耗时的方法，value 为日志标题
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Log {

    String value() default "";
}
