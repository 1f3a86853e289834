package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.misc.FaqItem;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.loans.MyLoansPresenter;
import kz.velreno.ui.module.loans.faq.LoansFaqItemViewModel;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.htmltextview.HtmlTextViewKt;

/**
 * FAQ row: a tap on the header toggles the item through the loans presenter, and the expanded
 * state rotates the icon and shows the answer. Dirty bits are 0x1 text color, 0x2 title font, 0x4
 * expanded, 0x8 presenter, 0x10 item view model and 0x20 full rebind.
 */
public class FaqItemBinding extends LoanItemBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final RelativeLayout mboundView0;

  private final LinearLayout mboundView3;

  private final HtmlTextView answerView;

  private final View.OnClickListener mClickLoansViewModelToggleFaqKotlinJvmFunctionsFunction1;

  private long mDirtyFlags = -1L;

  public FaqItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed slots: 0 text color, 1 title font, 2 expanded and 3 presenter. Views 1 to 3 go
    // to the superclass fields, and this class keeps views 0, 4 and 5.
    super(bindingComponent, root, 4, (ImageView) bindings[2], (TextView) bindings[3], (RelativeLayout) bindings[1]);
    this.loanIconView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // mboundView3 holds slot 4. Slot 3 is the question text, which is passed to the superclass.
    this.mboundView3 = (LinearLayout) bindings[4];
    this.mboundView3.setTag(null);
    this.answerView = (HtmlTextView) bindings[5];
    this.answerView.setTag(null);
    this.questionText.setTag(null);
    this.headerLayout.setTag(null);
    setRootView(root);
    // listeners
    mClickLoansViewModelToggleFaqKotlinJvmFunctionsFunction1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * {@inheritDoc}
   * <p>
   * <b>Note:</b> The dirty flags are erased before the bindings are applied.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoansFaqItemViewModel loansFaqItemViewModel = mLoansFaqItemViewModel;
    int loansFaqItemViewModelTextColorInt = 0;
    int loansFaqItemViewModelTitleFontInt = 0;
    String loansFaqItemViewModelFaqItemGetAnswer = null;
    String loansFaqItemViewModelFaqItemOrderedQuestion = null;
    boolean loansFaqItemViewModelExpandedBoolean = false;
    int loansFaqItemViewModelExpandedRotation = 0;

    // Mask 0x37 covers every bit except 0x8. The presenter is used only at click time, so
    // replacing it redraws nothing.
    if ((dirtyFlags & 0x37L) != 0) {

      // Each observable is re-read and re-registered when its own bit, the item view model bit or
      // the full-rebind bit is set. For text color that is 0x31 = 0x1 | 0x10 | 0x20.
      if ((dirtyFlags & 0x31L) != 0) {
        ObservableInt loansFaqItemViewModelTextColor = null;
        if (loansFaqItemViewModel != null) {
          // read loansFaqItemViewModel.getTextColor()
          loansFaqItemViewModelTextColor = loansFaqItemViewModel.getTextColor();
        }
        // Registration follows the current view model: a new one moves observation to its field,
        // and a null one drops it.
        updateRegistration(0, loansFaqItemViewModelTextColor);

        if (loansFaqItemViewModelTextColor != null) {
          // read loansFaqItemViewModel.getTextColor().get()
          loansFaqItemViewModelTextColorInt = loansFaqItemViewModelTextColor.get();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        ObservableInt loansFaqItemViewModelTitleFont = null;
        if (loansFaqItemViewModel != null) {
          // read loansFaqItemViewModel.getTitleFont()
          loansFaqItemViewModelTitleFont = loansFaqItemViewModel.getTitleFont();
        }
        // Same pattern for the title font, with slot 1 and mask 0x32.
        updateRegistration(1, loansFaqItemViewModelTitleFont);

        if (loansFaqItemViewModelTitleFont != null) {
          // read loansFaqItemViewModel.getTitleFont().get()
          loansFaqItemViewModelTitleFontInt = loansFaqItemViewModelTitleFont.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        ObservableBoolean loansFaqItemViewModelExpanded = null;
        if (loansFaqItemViewModel != null) {
          // read loansFaqItemViewModel.getExpanded()
          loansFaqItemViewModelExpanded = loansFaqItemViewModel.getExpanded();
        }
        // Same pattern for the expanded state, with slot 2 and mask 0x34.
        updateRegistration(2, loansFaqItemViewModelExpanded);

        if (loansFaqItemViewModelExpanded != null) {
          // read loansFaqItemViewModelExpanded.get()
          loansFaqItemViewModelExpandedBoolean = loansFaqItemViewModelExpanded.get();
        }

        if((dirtyFlags & 0x34L) != 0) {
          if(loansFaqItemViewModelExpandedBoolean) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }

        // rotation of the icon: 45 when expanded, 0 when collapsed
        loansFaqItemViewModelExpandedRotation = loansFaqItemViewModelExpandedBoolean ? 45 : 0;
      }
      // The FAQ item is not observable. The answer and question refresh only when the view model
      // is replaced or on a full rebind.
      if ((dirtyFlags & 0x30L) != 0) {
        FaqItem loansFaqItemViewModelFaqItem = null;
        if (loansFaqItemViewModel != null) {
          // read loansFaqItemViewModel.getFaqItem()
          loansFaqItemViewModelFaqItem = loansFaqItemViewModel.getFaqItem();
        }

        if (loansFaqItemViewModelFaqItem != null) {
          // read loansFaqItemViewModel.faqItem.getAnswer()
          loansFaqItemViewModelFaqItemGetAnswer = loansFaqItemViewModelFaqItem.getAnswer();
          // read loansFaqItemViewModel.faqItem.getOrderedQuestion()
          loansFaqItemViewModelFaqItemOrderedQuestion = loansFaqItemViewModelFaqItem.getOrderedQuestion();
        }
      }
    }
    // Rotation and answer visibility come from the same expanded value, so they always change
    // together.
    if ((dirtyFlags & 0x34L) != 0) {
      ViewBindings.setRotationValue(this.loanIconView, loansFaqItemViewModelExpandedRotation);
      ViewBindings.setVisibleIf(this.mboundView3, loansFaqItemViewModelExpandedBoolean);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      ViewBindings.setBackgroundColorRes(this.mboundView0, loansFaqItemViewModelTextColorInt);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      HtmlTextViewKt.setHtml(this.answerView, loansFaqItemViewModelFaqItemGetAnswer);
      TextViewBindingAdapter.setText(this.questionText, loansFaqItemViewModelFaqItemOrderedQuestion);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindings.setTextAppearance(this.questionText, loansFaqItemViewModelTitleFontInt);
    }
    // The listener never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x20L) != 0) {
      this.headerLayout.setOnClickListener(mClickLoansViewModelToggleFaqKotlinJvmFunctionsFunction1);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Invalidates all binding expressions.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * @param variableId The BR identifier of the variable.
   * @param variable The value assigned to the variable.
   * @return Whether the variable was assigned or not.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (68 == variableId) {
      setLoansFaqItemViewModel((LoansFaqItemViewModel) variable);
    }

    else if (134 == variableId) {
      setLoansViewModel((MyLoansPresenter) variable);
    }

    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setLoansFaqItemViewModel(LoansFaqItemViewModel LoansFaqItemViewModel) {
    // The item view model is not observed. Its observable fields are registered in executeBindings
    // instead.
    this.mLoansFaqItemViewModel = LoansFaqItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setLoansViewModel(MyLoansPresenter LoansViewModel) {
    // The presenter is observed in slot 3, but its bit 0x8 triggers no view updates.
    updateRegistration(3, LoansViewModel);
    this.mLoansViewModel = LoansViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  /**
   * A text color change sets 0x1, so only the text color is re-read and re-applied.
   */
  private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleFont(ObservableInt TitleFont, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoansFaqItemViewModelExpanded(ObservableBoolean LoansFaqItemViewModelExpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoansViewModel(MyLoansPresenter LoansViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTextColor((ObservableInt) object, fieldId);
      case 1 :
        return onChangeTitleFont((ObservableInt) object, fieldId);
      case 2 :
        return onChangeLoansFaqItemViewModelExpanded((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeLoansViewModel((MyLoansPresenter) object, fieldId);
    }
    return false;
  }
  @Override
  public final void onItemClicked(int sourceId, View v) {

    // localize variables for thread safety
    // loansViewModel
    MyLoansPresenter loansViewModel = mLoansViewModel;
    // loansFaqItemViewModel
    LoansFaqItemViewModel loansFaqItemViewModel = mLoansFaqItemViewModel;
    // loansViewModel != null
    boolean loansViewModelJavaLangObjectNull = false;

    // Values are read at click time. With no presenter the click does nothing, and a null item
    // view model is passed on as is.
    loansViewModelJavaLangObjectNull = (loansViewModel) != (null);
    if (loansViewModelJavaLangObjectNull) {
      loansViewModel.toggleFaq(loansFaqItemViewModel);
    }
  }
}
