/*
 * Sets the shared flag to true when a visited class carries the filter annotation, and never sets
 * it back to false.
 */
package tracking

import binary.KotlinJvmBinaryClass
import constants.SbiClassIds
import kotlin.jvm.internal.Ref
import naming.ClassId
import source.SourceElement

class ClassFilterVisitor(private val filterResult: Ref.BooleanRef) : KotlinJvmBinaryClass.Visitor {

    override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationVisitor? {
        if (classId == SbiClassIds.filterClassId) {
            filterResult.element = true
        }
        return null
    }

    /**
     * Nothing to finalise here, since the flag already holds the result.
     */
    override fun visitEnd() {
    }
}
