/*
 * Encoder for SevenFieldRecordB values, shared through INSTANCE; loading the class builds a
 * ProtoTag property map with the default encoding mode for each of seven tags and passes each map
 * to b0_2.d.
 */
package app.model;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class SevenFieldEncoderB implements ObjectEncoder {
    /**
     * Assigned before the static block runs, because static initializers execute in textual order;
     * the block itself runs once, when the class is initialized.
     */
    public static final SevenFieldEncoderB INSTANCE = new SevenFieldEncoderB();

    static {
        // Field properties for tags 1 to 7.
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(1, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(2, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(3, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(4, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(5, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(6, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(7, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts come first, so a wrong argument type fails with ClassCastException.
        SevenFieldRecordB record = (SevenFieldRecordB) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
