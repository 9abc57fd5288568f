package net.solmerex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The id a request uses to name an api method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodHash {
    /**
     * Runtime retention is needed for getAnnotation to find it. The first public method with a
     * matching id wins, so ids must differ within one api class.
     */
    int hash();
}
