package id.lanmerio.sp630.services

/**
 * The recipient found by transfer/check; the transfer screen shows its name.
 */
data class DataTrasferCheck(
    val name: String,
)
