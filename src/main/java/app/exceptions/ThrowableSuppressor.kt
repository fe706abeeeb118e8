package app.exceptions

import java.lang.reflect.Method

internal open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val throwable: Throwable = exception
        // The method is looked up once. If none matched, the call is skipped and the exception is
        // not attached.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, throwable)
    }

    open fun createStrategy(): xa.c_2 {
        return xa.b_2()
    }

    private object ThrowableMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" &&
                    ka.e_2.J(it.parameterTypes) == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
