package com.pingan.haofang.db.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表注解
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	/**
	 * 返回表名称，默认为空
	 */
    String name() default "";
    
    /**
     * 返回表创建后执行动作，默认为空
     */
    String execAfterTableCreated() default "";
}
