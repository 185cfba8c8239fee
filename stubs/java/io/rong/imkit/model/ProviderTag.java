// Stand-in for RongCloud IM's ProviderTag (io.rong; no registry serves the SDK): names the message
// content class that a message template shows.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<?> messageContent();

    boolean showProgress() default true;

    boolean showReadState() default false;
}
