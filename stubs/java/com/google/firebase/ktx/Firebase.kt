/* Stand-in for the Firebase ktx entry point (firebase-common), which is not served here (README, "Stand-ins"): Firebase Analytics' ktx extensions hang on it. */
package com.google.firebase.ktx

/** The entry point that the Firebase ktx extensions hang on. */
object Firebase
