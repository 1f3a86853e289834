/*
 * Drives a category picker: on start it fetches branch categories through the request executor and
 * publishes them as UI models, and on stop it disposes pending fetches. Choosing a category
 * narrows the view to that category's subcategories, minus those the caller already picked. State
 * is shared between the observable fields, `_selectedCategory` and the dialog stored by
 * `onConfirmed`. `selectCategory` and `dismissDialog` reach the dialog only after `onConfirmed`
 * has stored it; before that they leave it untouched.
 */
package kz.velreno.ui.module.management.branchform

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.repository.DictionaryRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.branch.BranchCategory
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.ui.module.searchbranch.model.BranchCategoryListener
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel

class BranchCategoryPresenter(component: BranchFormComponent, private val mSelectedCategories: List<BranchCategory>) :
    PresenterBase<BaseView>(), ConfirmationListener<CategoryDialog, BaseView>, BranchCategoryListener {

    @Inject
    lateinit var api: RequestExecutor

    @Inject
    lateinit var dictInteractor: DictionaryRepository

    @Inject
    lateinit var res: StringProvider

    private var _dialog: CategoryDialog? = null

    private var _selectedCategory: BranchCategory? = null

    val selectedCategory: BranchCategory? get() = _selectedCategory

    val categories = ObservableField<List<SearchCategoryUiModel>>()

    /**
     * True means no category is chosen; `getTitleText` and `hasCategoryFilter` both read it.
     */
    val allCategoriesFlag = ObservableBoolean(true)

    val subCategories: ObservableList<BranchCategory> = ObservableArrayList()

    private val disposables = CompositeDisposable()

    init {
        // Injection runs in `init` so `api`, `dictInteractor` and `res` are set before `onStart`
        // uses them, since reading an unset lateinit throws.
        component.injectSheet(this)
    }

    override fun onStart() {
        super.onStart()
        loadCategories()
    }

    override fun onStop() {
        super.onStop()
        // `clear()` disposes pending fetches but keeps the container usable, so the next `onStart`
        // can add to it again.
        disposables.clear()
    }

    private fun loadCategories() {
        disposables.add(api.execute(dictInteractor.fetchBranchCategories(), onResult = { categoryList ->
            categories.set(categoryList.map { SearchCategoryUiModel.create(it) })
        }))
    }

    override fun onCategorySelected(uiModel: SearchCategoryUiModel) {
        allCategoriesFlag.set(false)
        subCategories.clear()
        // Subcategories A, B and C with B already picked leave A and C; a null subcategory list
        // leaves `subCategories` empty.
        uiModel.category.subCategories?.filterNot { it in mSelectedCategories }?.let {
            subCategories.addAll(it)
        }
        _selectedCategory = uiModel.category
        // Binding property ids of the views that depend on the selected category
        notifyPropertyChanged(15)
        notifyPropertyChanged(57)
    }

    override fun onConfirmed(dialog: CategoryDialog) {
        _dialog = dialog
    }

    fun dismissDialog() {
        _dialog?.dismiss()
    }

    fun hasCategoryFilter(): Boolean {
        return !allCategoriesFlag.get()
    }

    fun getTitleText(): String {
        return if (allCategoriesFlag.get()) res.getString(R.string.label_category)
        else _selectedCategory?.title ?: ""
    }

    fun resetCategory() {
        // The guard makes reset a no-op when all categories are already shown, so no notifications
        // fire.
        if (!allCategoriesFlag.get()) {
            allCategoriesFlag.set(true)
            _selectedCategory = null
            notifyPropertyChanged(15)
            notifyPropertyChanged(57)
        }
    }

    fun selectCategory(category: BranchCategory) {
        _selectedCategory = category
        // The dialog hands the choice to its action and closes; allCategoriesFlag, subCategories
        // and the bound properties are left unchanged.
        _dialog?.runAction()
    }
}
