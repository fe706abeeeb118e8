package kotlin_internal

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KCallable

class JavaClassReference(override val jClass: Class<*>, private val moduleName: String) : ClassBasedDeclarationContainer {
    override val members: Collection<KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    fun jvmClass(): Class<*> {
        return jClass
    }

    /**
     * Equality and hash depend only on the class. moduleName is ignored, so references that differ
     * only by module are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is JavaClassReference && jvmClass() == other.jvmClass()
    }

    override fun hashCode(): Int {
        return jvmClass().hashCode()
    }

    override fun toString(): String {
        return jvmClass().toString() + " (Kotlin reflection is not available)"
    }
}
