/* Stand-in for Firebase Analytics, which is not served here (README, "Stand-ins"): there is no analytics server, so the events are logged. */
package com.google.firebase.ktx

/** The entry point that the Firebase ktx extensions hang on. */
object Firebase
