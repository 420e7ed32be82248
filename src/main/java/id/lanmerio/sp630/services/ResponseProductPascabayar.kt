/*
 * Wraps a status flag, a nullable message and a DataProdukPascabayar list.
 */
package id.lanmerio.sp630.services

data class ResponseProductPascabayar(
    val status: Boolean,
    val message: String?,
    val data: List<DataProdukPascabayar>
)
