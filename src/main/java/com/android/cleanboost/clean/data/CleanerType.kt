/*
 * Enumerates the kinds of cleanup categories the cleaner distinguishes.
 */
package com.android.cleanboost.clean.data

enum class CleanerType {
    AppCache,
    Cache,
    OtherCache,
    Progress,
    File,
    LogFile,
    TempFile,
    ApkFile,
    Residual, // 残留
    ALL
}
