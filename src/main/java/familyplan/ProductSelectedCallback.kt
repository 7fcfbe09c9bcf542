package familyplan

import com.xeropan.student.model.billing.Product

/** Receives the product chosen on the family-plan product info screen. */
fun interface ProductSelectedCallback {
    fun invoke(product: Product)
}
