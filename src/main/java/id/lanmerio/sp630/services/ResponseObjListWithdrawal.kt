/*
 * Carries a status flag and message alongside a ResponseListWithdrawal payload.
 */
package id.lanmerio.sp630.services

data class ResponseObjListWithdrawal(
    val status: Boolean,
    val data: ResponseListWithdrawal,
    val message: String
)
