/*
 * Stores the customer data, shows its balance as grouped rupiah, then calls the fragment's setupUI
 * and showData in that order.
 */
package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.DataCostumer

class ShowCostumerBalance(private val fragment: FocusHomeFragment) : (DataCostumer) -> Unit {
    override fun invoke(costumer: DataCostumer) {
        fragment.dataCostumer = costumer
        val saldo = String.format("%,d", costumer.balance.toLong())
        fragment.txvSaldo.text = "Rp $saldo"
        fragment.setupUI()
        fragment.showData()
    }
}
