/* Stand-in for Realm's io.realm.annotations.RealmModule: marks a module, a named set of model classes.
 * RealmConfiguration.Builder.modules(module) uses the mediator generated for it. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Only classes() is declared here, while Realm's RealmModule also has library() and
     * allClasses().
     */
    Class<?>[] classes() default {};
}
