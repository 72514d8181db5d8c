@file:JvmName("AutoRestartTimerKt")

package org.syvovel.autoRestart

import oshi.SystemInfo

// Available physical memory in MB
fun getMemory(): Int {
    val si = SystemInfo()
    val mm = si.hardware.memory
    // 1048576 is 1024 × 1024 bytes. Integer division rounds down, so 1.5 MiB gives 1.
    return (mm.available / 1048576).toInt()

}
