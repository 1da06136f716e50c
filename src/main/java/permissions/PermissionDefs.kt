/*
 * STORAGE lists read and write external storage and is exposed to Java as a static field.
 */
package permissions

import android.Manifest

object PermissionDefs {
    object Group {
        @JvmField
        val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
