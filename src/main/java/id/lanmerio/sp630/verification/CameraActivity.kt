package id.lanmerio.sp630.verification

/**
 * A timeout of 500 milliseconds for the immersive flag.
 */
private const val IMMERSIVE_FLAG_TIMEOUT = 500L
