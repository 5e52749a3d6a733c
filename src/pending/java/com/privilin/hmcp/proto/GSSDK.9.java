package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;

public final class GSSDK {

    public interface FileUploadOrBuilder extends MessageLiteOrBuilder {
        boolean hasName();
        String getName();
        com.privilin.hmcp.protobuf.ByteString getNameBytes();

        boolean hasType();
        int getType();

        boolean hasMd5();
        String getMd5();
        com.privilin.hmcp.protobuf.ByteString getMd5Bytes();

        boolean hasSize();
        int getSize();

        boolean hasTotalBlocks();
        int getTotalBlocks();

        boolean hasBlockIndex();
        int getBlockIndex();

        boolean hasBlockSize();
        int getBlockSize();

        boolean hasBlockMd5();
        String getBlockMd5();
        com.privilin.hmcp.protobuf.ByteString getBlockMd5Bytes();

        boolean hasBlockData();
        com.privilin.hmcp.protobuf.ByteString getBlockData();

        boolean hasPath();
        String getPath();
        com.privilin.hmcp.protobuf.ByteString getPathBytes();
    }

    public static final class FileUpload extends
            GeneratedMessageLite<FileUpload, FileUpload.Builder> implements
            FileUploadOrBuilder {
        private int bitField0_;

        private FileUpload() {
        }

        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";

        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        @Override
        public String getName() {
            return name_;
        }
        @Override
        public com.privilin.hmcp.protobuf.ByteString
        getNameBytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(name_);
        }
        private void setName(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                com.privilin.hmcp.protobuf.ByteString value) {
            name_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        @Override
        public int getType() {
            return type_;
        }
        private void setType(int value) {
            bitField0_ |= 0x00000002;
            type_ = value;
        }
        private void clearType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            type_ = 0;
        }

        public static final int MD5_FIELD_NUMBER = 3;
        private String md5_ = "";

        @Override
        public boolean hasMd5() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        @Override
        public String getMd5() {
            return md5_;
        }
        @Override
        public com.privilin.hmcp.protobuf.ByteString
        getMd5Bytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(md5_);
        }
        private void setMd5(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            md5_ = value;
        }
        private void clearMd5() {
            bitField0_ = (bitField0_ & ~0x00000004);
            md5_ = getDefaultInstance().getMd5();
        }
        private void setMd5Bytes(
                com.privilin.hmcp.protobuf.ByteString value) {
            md5_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        public static final int SIZE_FIELD_NUMBER = 4;
        private int size_;

        @Override
        public boolean hasSize() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        @Override
        public int getSize() {
            return size_;
        }
        private void setSize(int value) {
            bitField0_ |= 0x00000008;
            size_ = value;
        }
        private void clearSize() {
            bitField0_ = (bitField0_ & ~0x00000008);
            size_ = 0;
        }

        public static final int TOTAL_BLOCKS_FIELD_NUMBER = 5;
        private int totalBlocks_;

        @Override
        public boolean hasTotalBlocks() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        @Override
        public int getTotalBlocks() {
            return totalBlocks_;
        }
        private void setTotalBlocks(int value) {
            bitField0_ |= 0x00000010;
            totalBlocks_ = value;
        }
        private void clearTotalBlocks() {
            bitField0_ = (bitField0_ & ~0x00000010);
            totalBlocks_ = 0;
        }

        public static final int BLOCK_INDEX_FIELD_NUMBER = 6;
        private int blockIndex_;

        @Override
        public boolean hasBlockIndex() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        @Override
        public int getBlockIndex() {
            return blockIndex_;
        }
        private void setBlockIndex(int value) {
            bitField0_ |= 0x00000020;
            blockIndex_ = value;
        }
        private void clearBlockIndex() {
            bitField0_ = (bitField0_ & ~0x00000020);
            blockIndex_ = 0;
        }

        public static final int BLOCK_SIZE_FIELD_NUMBER = 7;
        private int blockSize_;

        @Override
        public boolean hasBlockSize() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        @Override
        public int getBlockSize() {
            return blockSize_;
        }
        private void setBlockSize(int value) {
            bitField0_ |= 0x00000040;
            blockSize_ = value;
        }
        private void clearBlockSize() {
            bitField0_ = (bitField0_ & ~0x00000040);
            blockSize_ = 0;
        }

        public static final int BLOCK_MD5_FIELD_NUMBER = 8;
        private String blockMd5_ = "";

        @Override
        public boolean hasBlockMd5() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        @Override
        public String getBlockMd5() {
            return blockMd5_;
        }
        @Override
        public com.privilin.hmcp.protobuf.ByteString
        getBlockMd5Bytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(blockMd5_);
        }
        private void setBlockMd5(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000080;
            blockMd5_ = value;
        }
        private void clearBlockMd5() {
            bitField0_ = (bitField0_ & ~0x00000080);
            blockMd5_ = getDefaultInstance().getBlockMd5();
        }
        private void setBlockMd5Bytes(
                com.privilin.hmcp.protobuf.ByteString value) {
            blockMd5_ = value.toStringUtf8();
            bitField0_ |= 0x00000080;
        }

        public static final int BLOCK_DATA_FIELD_NUMBER = 9;
        private com.privilin.hmcp.protobuf.ByteString blockData_ = com.privilin.hmcp.protobuf.ByteString.EMPTY;

        @Override
        public boolean hasBlockData() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        @Override
        public com.privilin.hmcp.protobuf.ByteString getBlockData() {
            return blockData_;
        }
        private void setBlockData(com.privilin.hmcp.protobuf.ByteString value) {
            value.getClass();
            bitField0_ |= 0x00000100;
            blockData_ = value;
        }
        private void clearBlockData() {
            bitField0_ = (bitField0_ & ~0x00000100);
            blockData_ = getDefaultInstance().getBlockData();
        }

        public static final int PATH_FIELD_NUMBER = 10;
        private String path_ = "";

        @Override
        public boolean hasPath() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        @Override
        public String getPath() {
            return path_;
        }
        @Override
        public com.privilin.hmcp.protobuf.ByteString
        getPathBytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(path_);
        }
        private void setPath(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000200;
            path_ = value;
        }
        private void clearPath() {
            bitField0_ = (bitField0_ & ~0x00000200);
            path_ = getDefaultInstance().getPath();
        }
        private void setPathBytes(
                com.privilin.hmcp.protobuf.ByteString value) {
            path_ = value.toStringUtf8();
            bitField0_ |= 0x00000200;
        }

        public static FileUpload parseFrom(
                java.nio.ByteBuffer data)
                throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FileUpload parseFrom(
                java.nio.ByteBuffer data,
                com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FileUpload parseFrom(
                com.privilin.hmcp.protobuf.ByteString data)
                throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FileUpload parseFrom(
                com.privilin.hmcp.protobuf.ByteString data,
                com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FileUpload parseFrom(byte[] data)
                throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FileUpload parseFrom(
                byte[] data,
                com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FileUpload parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static FileUpload parseFrom(
                java.io.InputStream input,
                com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FileUpload parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static FileUpload parseDelimitedFrom(
                java.io.InputStream input,
                com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FileUpload parseFrom(
                com.privilin.hmcp.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static FileUpload parseFrom(
                com.privilin.hmcp.protobuf.CodedInputStream input,
                com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FileUpload prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FileUpload, Builder> implements
                FileUploadOrBuilder {
            // Construct using FileUpload.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                    com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }


            @Override
            public boolean hasType() {
                return instance.hasType();
            }

            @Override
            public int getType() {
                return instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }


            @Override
            public boolean hasMd5() {
                return instance.hasMd5();
            }

            @Override
            public String getMd5() {
                return instance.getMd5();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getMd5Bytes() {
                return instance.getMd5Bytes();
            }

            public Builder setMd5(
                    String value) {
                copyOnWrite();
                instance.setMd5(value);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                instance.clearMd5();
                return this;
            }

            public Builder setMd5Bytes(
                    com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMd5Bytes(value);
                return this;
            }


            @Override
            public boolean hasSize() {
                return instance.hasSize();
            }

            @Override
            public int getSize() {
                return instance.getSize();
            }

            public Builder setSize(int value) {
                copyOnWrite();
                instance.setSize(value);
                return this;
            }

            public Builder clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }


            @Override
            public boolean hasTotalBlocks() {
                return instance.hasTotalBlocks();
            }

            @Override
            public int getTotalBlocks() {
                return instance.getTotalBlocks();
            }

            public Builder setTotalBlocks(int value) {
                copyOnWrite();
                instance.setTotalBlocks(value);
                return this;
            }

            public Builder clearTotalBlocks() {
                copyOnWrite();
                instance.clearTotalBlocks();
                return this;
            }


            @Override
            public boolean hasBlockIndex() {
                return instance.hasBlockIndex();
            }

            @Override
            public int getBlockIndex() {
                return instance.getBlockIndex();
            }

            public Builder setBlockIndex(int value) {
                copyOnWrite();
                instance.setBlockIndex(value);
                return this;
            }

            public Builder clearBlockIndex() {
                copyOnWrite();
                instance.clearBlockIndex();
                return this;
            }


            @Override
            public boolean hasBlockSize() {
                return instance.hasBlockSize();
            }

            @Override
            public int getBlockSize() {
                return instance.getBlockSize();
            }

            public Builder setBlockSize(int value) {
                copyOnWrite();
                instance.setBlockSize(value);
                return this;
            }

            public Builder clearBlockSize() {
                copyOnWrite();
                instance.clearBlockSize();
                return this;
            }


            @Override
            public boolean hasBlockMd5() {
                return instance.hasBlockMd5();
            }

            @Override
            public String getBlockMd5() {
                return instance.getBlockMd5();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getBlockMd5Bytes() {
                return instance.getBlockMd5Bytes();
            }

            public Builder setBlockMd5(
                    String value) {
                copyOnWrite();
                instance.setBlockMd5(value);
                return this;
            }

            public Builder clearBlockMd5() {
                copyOnWrite();
                instance.clearBlockMd5();
                return this;
            }

            public Builder setBlockMd5Bytes(
                    com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBlockMd5Bytes(value);
                return this;
            }


            @Override
            public boolean hasBlockData() {
                return instance.hasBlockData();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString getBlockData() {
                return instance.getBlockData();
            }

            public Builder setBlockData(com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBlockData(value);
                return this;
            }

            public Builder clearBlockData() {
                copyOnWrite();
                instance.clearBlockData();
                return this;
            }


            @Override
            public boolean hasPath() {
                return instance.hasPath();
            }

            @Override
            public String getPath() {
                return instance.getPath();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getPathBytes() {
                return instance.getPathBytes();
            }

            public Builder setPath(
                    String value) {
                copyOnWrite();
                instance.setPath(value);
                return this;
            }

            public Builder clearPath() {
                copyOnWrite();
                instance.clearPath();
                return this;
            }

            public Builder setPathBytes(
                    com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPathBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FileUpload();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "name_",
                            "type_",
                            "md5_",
                            "size_",
                            "totalBlocks_",
                            "blockIndex_",
                            "blockSize_",
                            "blockMd5_",
                            "blockData_",
                            "path_",
                    };
                    String info =
                            "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u1008\u0000" +
                                    "\u0002\u1004\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1004" +
                                    "\u0004\u0006\u1004\u0005\u0007\u1004\u0006\b\u1008\u0007\t\u100a\b\n" +
                                    "\u1008\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.privilin.hmcp.protobuf.Parser<FileUpload> parser = PARSER;
                    if (parser == null) {
                        synchronized (FileUpload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<FileUpload>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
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
            }
            throw new UnsupportedOperationException();
        }


        private static final FileUpload DEFAULT_INSTANCE;
        static {
            FileUpload defaultInstance = new FileUpload();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FileUpload.class, defaultInstance);
        }

        public static FileUpload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<FileUpload> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<FileUpload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
