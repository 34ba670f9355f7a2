/*
 * Maps a containing message object and a field number to a generated extension, and hands out one
 * shared registry that is created lazily on first request. Keys match by object identity, so a
 * lookup finds an extension only through the very same containing-type object.
 */
package app.resources;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {

    public static boolean useFullRegistry = true;
    public static final ExtensionRegistry emptyRegistry = new ExtensionRegistry(true);
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully published registry.
     */
    public static volatile ExtensionRegistry globalInstance;
    public final Map<ObjectIntKey, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByNumber;

    public ExtensionRegistry() {
        extensionsByNumber = new HashMap<>();
    }

    public ExtensionRegistry(boolean empty) {
        extensionsByNumber = Collections.emptyMap();
    }

    public static ExtensionRegistry getInstance() {
        ExtensionRegistry res = globalInstance;
        if (res == null) {
            // Double-checked locking: the value is read again under the lock, so two racing
            // callers cannot both create an instance. The registry that is built depends on
            // useFullRegistry at that first call, and later changes to the flag do not replace it.
            synchronized (ExtensionRegistry.class) {
                res = globalInstance;
                if (res == null) {
                    globalInstance = res = useFullRegistry ? FullExtensionRegistry.newInstance() : emptyRegistry;
                }
            }
        }
        return res;
    }

    public <ContainingType extends MessageLite>
    GeneratedMessageLite.GeneratedExtension<ContainingType, ?> findExtension(ContainingType extension, int someInt) {
        // Yields null when nothing is registered for the pair, which is always the case for
        // emptyRegistry.
        return (GeneratedMessageLite.GeneratedExtension<ContainingType, ?>) extensionsByNumber.get(new ObjectIntKey(extension, someInt));
    }

    public static final class ObjectIntKey {
        public final Object containingType;
        public final int fieldNumber;

        public ObjectIntKey(Object containingType, int fieldNumber) {
            this.containingType = containingType;
            this.fieldNumber = fieldNumber;
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof ObjectIntKey)) {
                return false;
            }
            ObjectIntKey other = (ObjectIntKey) object;
            return containingType == other.containingType && fieldNumber == other.fieldNumber;
        }

        @Override
        public int hashCode() {
            // identityHashCode agrees with the identity comparison in equals.
            return System.identityHashCode(containingType) * 65535 + fieldNumber;
        }
    }
}
