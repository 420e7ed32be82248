/*
 * Stores refreshed customer data on the fragment and shows its balance with locale grouping, such
 * as 1500000 as Rp 1,500,000 in an English locale.
 */
package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.DataCostumer

class CostumerBalanceUpdater(private val fragment: FocusHomeFragment) : (DataCostumer) -> Unit {
    override fun invoke(costumer: DataCostumer) {
        fragment.dataCostumer = costumer
        val saldo =
            String.format("%,d", costumer.balance.toLong())
        fragment.txvSaldo.text = "Rp $saldo"
    }
}
