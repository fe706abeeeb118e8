package app.exceptions

import java.lang.reflect.Method
import kotlin.random.asKotlinRandom

internal open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val throwable: Throwable = exception
        // The method is looked up once. If none matched, the call is skipped and the exception is
        // not attached.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, throwable)
    }

    open fun createStrategy(): kotlin.random.Random {
        return java.util.concurrent.ThreadLocalRandom.current().asKotlinRandom()
    }

    private object ThrowableMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" &&
                    it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
