/*
 * Non-instantiable holder whose registerAllExtensions adds nothing to the given registry.
 */
package com.privilin.hmcp.protobuf;

public final class ApiProto {
    private ApiProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
