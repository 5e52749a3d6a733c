package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.AbstractMessageLite;
import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.Internal;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;
import com.privilin.hmcp.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GSSDK {

    public static final class OneInputOPData extends
            GeneratedMessageLite<
                    OneInputOPData, OneInputOPData.Builder> implements
            OneInputOPDataOrBuilder {
        private static volatile Parser<OneInputOPData> PARSER;

        public interface PointerPropertiesOrBuilder extends
                MessageLiteOrBuilder {

            boolean hasId();

            int getId();

            boolean hasXPos();

            int getXPos();

            boolean hasYPos();

            int getYPos();

            boolean hasXPercent();

            float getXPercent();

            boolean hasYPercent();

            float getYPercent();

            boolean hasSize();

            float getSize();

            boolean hasPressure();

            float getPressure();

            boolean hasTouchMajor();

            float getTouchMajor();

            boolean hasTouchMinor();

            float getTouchMinor();

            boolean hasType();

            PointerProperties.TouchDevice getType();
        }

        public static final class TouchEvent extends
                GeneratedMessageLite<
                        TouchEvent, TouchEvent.Builder> implements
                TouchEventOrBuilder {
            private static volatile Parser<TouchEvent> PARSER;
            public static final int POINTER_COUNT_FIELD_NUMBER = 1;
            public static final int POINTER_PROPERTIES_FIELD_NUMBER = 2;
            private static final TouchEvent DEFAULT_INSTANCE;
            private int bitField0_;
            private int pointerCount_;
            private Internal.ProtobufList<PointerProperties> pointerProperties_ =
                    emptyProtobufList();

            static {
                TouchEvent defaultInstance = new TouchEvent();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        TouchEvent.class, DEFAULT_INSTANCE);
            }

            private TouchEvent() {
            }

            @Override
            public boolean hasPointerCount() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * <pre>
             * 接触点总数，对应多指操作的触点个数，用于标记多指触控
             * </pre>
             *
             * <code>optional int32 pointer_count = 1;</code>
             *
             * @return The pointerCount.
             */
            @Override
            public int getPointerCount() {
                return pointerCount_;
            }

            private void setPointerCount(int value) {
                bitField0_ |= 1;
                pointerCount_ = value;
            }

            private void clearPointerCount() {
                bitField0_ = (bitField0_ & ~1);
                pointerCount_ = 0;
            }

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            @Override
            public List<PointerProperties> getPointerPropertiesList() {
                return pointerProperties_;
            }

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            public List<? extends PointerPropertiesOrBuilder>
            getPointerPropertiesOrBuilderList() {
                return pointerProperties_;
            }

            @Override
            public int getPointerPropertiesCount() {
                return pointerProperties_.size();
            }

            @Override
            public PointerProperties getPointerProperties(int index) {
                return pointerProperties_.get(index);
            }

            public PointerPropertiesOrBuilder getPointerPropertiesOrBuilder(
                    int index) {
                return pointerProperties_.get(index);
            }

            private void ensurePointerPropertiesIsMutable() {
                Internal.ProtobufList<PointerProperties> tmp = pointerProperties_;
                if (!tmp.isModifiable()) {
                    pointerProperties_ =
                            GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            private void setPointerProperties(
                    int index, PointerProperties value) {
                value.getClass();
                ensurePointerPropertiesIsMutable();
                pointerProperties_.set(index, value);
            }

            private void addPointerProperties(PointerProperties value) {
                value.getClass();
                ensurePointerPropertiesIsMutable();
                pointerProperties_.add(value);
            }

            private void addPointerProperties(
                    int index, PointerProperties value) {
                value.getClass();
                ensurePointerPropertiesIsMutable();
                pointerProperties_.add(index, value);
            }

            private void addAllPointerProperties(
                    Iterable<? extends PointerProperties> values) {
                ensurePointerPropertiesIsMutable();
                AbstractMessageLite.addAll(
                        values, pointerProperties_);
            }

            private void clearPointerProperties() {
                pointerProperties_ = emptyProtobufList();
            }

            private void removePointerProperties(int index) {
                ensurePointerPropertiesIsMutable();
                pointerProperties_.remove(index);
            }

            public static TouchEvent parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static TouchEvent parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static TouchEvent parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static TouchEvent parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static TouchEvent parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static TouchEvent parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static TouchEvent parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static TouchEvent parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static TouchEvent parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static TouchEvent parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static TouchEvent parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static TouchEvent parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(TouchEvent prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override
            protected final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method, Object arg0,
                    Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new TouchEvent();
                    }
                    case NEW_BUILDER: {
                        return new TouchEvent.Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "pointerCount_",
                                "pointerProperties_",
                                PointerProperties.class,
                        };
                        String info =
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000" +
                                        "\u0001\u1004\u0000\u0002\u001b";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<TouchEvent> parser = PARSER;
                        if (parser == null) {
                            synchronized (TouchEvent.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    PARSER = parser = new DefaultInstanceBasedParser<TouchEvent>(
                                            DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        return null;
                    }
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static TouchEvent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<TouchEvent> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            TouchEvent, Builder> implements
                    TouchEventOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasPointerCount() {
                    return instance.hasPointerCount();
                }

                @Override
                public int getPointerCount() {
                    return instance.getPointerCount();
                }

                /**
                 * <pre>
                 * 接触点总数，对应多指操作的触点个数，用于标记多指触控
                 * </pre>
                 *
                 * <code>optional int32 pointer_count = 1;</code>
                 */
                public Builder setPointerCount(int value) {
                    copyOnWrite();
                    ((TouchEvent) instance).setPointerCount(value);
                    return this;
                }

                public Builder clearPointerCount() {
                    copyOnWrite();
                    ((TouchEvent) instance).clearPointerCount();
                    return this;
                }

                @Override
                public List<PointerProperties> getPointerPropertiesList() {
                    return Collections.unmodifiableList(
                            ((TouchEvent) instance).getPointerPropertiesList());
                }

                @Override
                public int getPointerPropertiesCount() {
                    return instance.getPointerPropertiesCount();
                }

                @Override
                public PointerProperties getPointerProperties(int index) {
                    return instance.getPointerProperties(index);
                }

                public Builder setPointerProperties(
                        int index, PointerProperties value) {
                    copyOnWrite();
                    ((TouchEvent) instance).setPointerProperties(index, value);
                    return this;
                }

                public Builder setPointerProperties(
                        int index, PointerProperties.Builder builderForValue) {
                    copyOnWrite();
                    ((TouchEvent) instance).setPointerProperties(
                            index, builderForValue.build());
                    return this;
                }

                public Builder addPointerProperties(PointerProperties value) {
                    copyOnWrite();
                    ((TouchEvent) instance).addPointerProperties(value);
                    return this;
                }

                public Builder addPointerProperties(
                        int index, PointerProperties value) {
                    copyOnWrite();
                    ((TouchEvent) instance).addPointerProperties(index, value);
                    return this;
                }

                public Builder addPointerProperties(
                        PointerProperties.Builder builderForValue) {
                    copyOnWrite();
                    ((TouchEvent) instance).addPointerProperties(
                            builderForValue.build());
                    return this;
                }

                public Builder addPointerProperties(
                        int index, PointerProperties.Builder builderForValue) {
                    copyOnWrite();
                    ((TouchEvent) instance).addPointerProperties(
                            index, builderForValue.build());
                    return this;
                }

                public Builder addAllPointerProperties(
                        Iterable<? extends PointerProperties> values) {
                    copyOnWrite();
                    ((TouchEvent) instance).addAllPointerProperties(values);
                    return this;
                }

                public Builder clearPointerProperties() {
                    copyOnWrite();
                    ((TouchEvent) instance).clearPointerProperties();
                    return this;
                }

                public Builder removePointerProperties(int index) {
                    copyOnWrite();
                    ((TouchEvent) instance).removePointerProperties(index);
                    return this;
                }
            }
        }

        public interface TouchEventOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * <pre>
             * 接触点总数，对应多指操作的触点个数，用于标记多指触控
             * </pre>
             *
             * <code>optional int32 pointer_count = 1;</code>
             *
             * @return The pointerCount.
             */
            int getPointerCount();

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            PointerProperties getPointerProperties(int index);

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            int getPointerPropertiesCount();

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            List<PointerProperties>
            getPointerPropertiesList();

            /**
             * <pre>
             * 接触点总数，对应多指操作的触点个数，用于标记多指触控
             * </pre>
             *
             * <code>optional int32 pointer_count = 1;</code>
             *
             * @return Whether the pointerCount field is set.
             */
            boolean hasPointerCount();
        }
    }
}
