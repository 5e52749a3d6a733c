/*
 * Non-instantiable holder whose registerAllExtensions adds nothing to the given registry.
 */
package com.privilin.hmcp.protobuf;

public final class TimestampProto {
    private TimestampProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
