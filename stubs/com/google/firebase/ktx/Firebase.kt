// Stand-in for Firebase's Kotlin entry object (not served); extensions hang off it.
package com.google.firebase.ktx

object Firebase
