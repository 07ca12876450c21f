/*
 * Encodes BoundingBox objects into an ObjectEncoderContext as five tagged fields. Static
 * FieldDescriptors fix each field's name and tag once, and encode hands them to the context in tag
 * order.
 */
package app.model;

import java.io.IOException;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.support.DescriptorProperties;

public final class BoundingBoxEncoder implements ObjectEncoder {
    /**
     * One shared instance; the class holds only static final fields, so it can be reused across
     * calls.
     */
    public static final BoundingBoxEncoder INSTANCE = new BoundingBoxEncoder();
    /**
     * Each descriptor's properties come from a one-entry map keyed by ProtoTag.class, whose
     * TaggedField carries the tag number (here 1) and EncodingMode.DEFAULT; the other four follow
     * with tags 2 to 5.
     */
    public static final FieldDescriptor xMinField =
            new FieldDescriptor("xMin", DescriptorProperties.copyOf(PropertyMaps.of(ProtoTag.class, new TaggedField(1, EncodingMode.DEFAULT))));
    public static final FieldDescriptor yMinField =
            new FieldDescriptor("yMin", DescriptorProperties.copyOf(PropertyMaps.of(ProtoTag.class, new TaggedField(2, EncodingMode.DEFAULT))));
    public static final FieldDescriptor xMaxField =
            new FieldDescriptor("xMax", DescriptorProperties.copyOf(PropertyMaps.of(ProtoTag.class, new TaggedField(3, EncodingMode.DEFAULT))));
    public static final FieldDescriptor yMaxField =
            new FieldDescriptor("yMax", DescriptorProperties.copyOf(PropertyMaps.of(ProtoTag.class, new TaggedField(4, EncodingMode.DEFAULT))));
    public static final FieldDescriptor confidenceScoreField =
            new FieldDescriptor("confidenceScore", DescriptorProperties.copyOf(PropertyMaps.of(ProtoTag.class, new TaggedField(5, EncodingMode.DEFAULT))));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts run before any add call, so an argument of the wrong type throws
        // ClassCastException and nothing is written.
        BoundingBox boundingBox = (BoundingBox) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Every field is written with a null value.
        objectEncoderContext.add(xMinField, null);
        objectEncoderContext.add(yMinField, null);
        objectEncoderContext.add(xMaxField, null);
        objectEncoderContext.add(yMaxField, null);
        objectEncoderContext.add(confidenceScoreField, null);
    }
}
