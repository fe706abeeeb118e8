/*
 * An empty screen that only runs the BaseActivity setup and sets no layout.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle

class ZenDeskActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
