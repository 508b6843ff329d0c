// Stand-in for ElegantNetworking's @PacketProviderMark: marks a class that names a packet to register.
package hohserg.elegant.networking.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PacketProviderMark {
}
