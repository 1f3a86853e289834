/*
 * Lets the user fill three single-file slots and a list of extra files for a loan application, and
 * decides from the selected role which of them are required. Each pick action opens a
 * MediaPickerBuilder dialog limited to PDF, PNG and JPEG, and the chosen file lands in the nested
 * view model, which keeps each file and its shown name together for data binding. onStart
 * recomputes the requirements and snapshots the files, restoreSavedState rolls back to that
 * snapshot, and submit hands the collected files to the view only when the role's requirements are
 * met.
 */
package kz.velreno.ui.module.loans.loanform;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.data.entity.core.Role;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.timedialog.MediaPickerBuilder;
import kz.velreno.cookie.ListUtils;

public class LoanAttachmentsPresenter extends PresenterBase<LoanFormView> {

    ErrorHandler errorHandler;
    ErrorReporter logger;
    FileRepository fileRepository;
    StringProvider strings;
    RoleInteractor roleInteractor;

    public LoanAttachmentsViewModel viewModel;

    /**
     * Holds the picker-result subscriptions so onDestroy can dispose any that are still pending.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Snapshot taken at the end of onStart; it stays null until the first onStart, and until then
     * restoreSavedState does nothing.
     */
    private LoanAttachmentsViewModel savedState;

    public LoanAttachmentsPresenter(LoanFormComponent component) {
        // Must run before the view model is built, because the view model keeps the strings
        // reference as it stands at this point.
        component.injectAttachmentsPresenter(this);

        viewModel = new LoanAttachmentsViewModel(strings);
    }

    /**
     * Every error is first reported through the ErrorReporter and then shown through the
     * ErrorHandler.
     */
    private void handleError(Throwable e) {
        logger.reportException(e);
        errorHandler.handle(e);
    }

    private void pickFile(ListUtils.Consumer<File> callback) {
        MediaPickerBuilder dialog = new MediaPickerBuilder(fileRepository);
        dialog.setMimeTypeFilters(new String[] { "application/pdf", "image/png", "image/jpeg" });
        // The picker hands over a reactive source rather than a file. Its subscription is kept in
        // subscriptions, a holder with a null value is dropped without calling back, and an error
        // goes to handleError.
        dialog.setOnImageSelectedCallback(action -> {
            subscriptions.add(action
                    .subscribe(holder -> {
                        File file = holder.getValue();

                        if (file != null) {
                            callback.accept(file);
                        }
                    }, error -> handleError(error)));

            return Unit.INSTANCE;
        });

        model.showDialog(dialog);
    }

    public void pickFirstAttachment() {
        pickFile(file -> {
            if (file != null) viewModel.setFirstFile(file);
        });
    }

    public void pickSecondAttachment() {
        pickFile(file -> {
            if (file != null) viewModel.setSecondFile(file);
        });
    }

    public void pickThirdAttachment() {
        pickFile(file -> {
            if (file != null) viewModel.setThirdFile(file);
        });
    }

    /**
     * Unlike the slot pickers, which replace their slot, this appends to extraFiles, so picking
     * twice adds two entries.
     */
    public void pickExtraAttachment() {
        pickFile(file -> {
            if (file != null) viewModel.addExtraFile(file);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear disposes every pending picker subscription but leaves the container usable for a
        // later start.
        subscriptions.clear();
    }

    /**
     * LoanFormFlowPresenter.handleBack calls this when leaving the page, and it discards changes
     * made since the last onStart. For example, if the first slot held A at onStart and the user
     * then picked B, going back puts A in the slot again.
     */
    void restoreSavedState() {
        if (savedState != null) {
            viewModel.restoreFrom(savedState);
        }
    }

    public void clearFirstAttachment() {
        viewModel.clearFirstFile();
    }

    public void clearSecondAttachment() {
        viewModel.clearSecondFile();
    }

    public void clearThirdAttachment() {
        viewModel.clearThirdFile();
    }

    public void removeAttachment(File file) {
        viewModel.removeFile(file);
    }

    /**
     * On success the files go to the view in collectFiles order. Otherwise the view shows the
     * missing-attachments error and nothing is handed over.
     */
    public void submit() {
        if (viewModel.isComplete()) {
            model.onFilesSelected(viewModel.collectFiles());

        } else {
            model.showError(R.string.error_attachments_missing);
        }
    }

    /**
     * Lets LoanFormFlowPresenter.hasAttachments ask the same question that submit asks, without
     * handing the files over.
     */
    boolean hasRequiredAttachments() {
        return viewModel.isComplete();
    }

    @Override
    public void onStart() {
        super.onStart();

        model.setTitleRes(R.string.label_file_attachment);
        model.setMenuRes(R.menu.menu_file_attachment);

        Role role = roleInteractor.getSelectedRole();
        viewModel.updateRequirements(role);

        // The snapshot is taken after the requirements update. It copies only the file references
        // and the extra list, not the flags or shown names.
        savedState = new LoanAttachmentsViewModel(strings, viewModel);
    }

    public static class LoanAttachmentsViewModel extends BaseObservable {

        public ObservableField<String> firstName = new ObservableField<>();
        public ObservableField<String> secondName = new ObservableField<>();
        public ObservableList<File> extraFiles = new ObservableArrayList<>();
        public ObservableField<String> thirdName = new ObservableField<>();

        public ObservableBoolean firstSecondRequired = new ObservableBoolean();
        public ObservableBoolean thirdRequired = new ObservableBoolean();
        public ObservableBoolean extraRequired = new ObservableBoolean();

        /**
         * Caption for the extra-files group. Only updateRequirements sets it, using the
         * registration-document string that fits the role.
         */
        public ObservableField<String> extraLabel = new ObservableField<>();

        private StringProvider strings;

        File firstFile;
        File secondFile;
        File thirdFile;

        LoanAttachmentsViewModel(StringProvider strings) {
            this.strings = strings;
        }

        void addExtraFile(File file) {
            if (file != null) {
                extraFiles.add(file);
                // data binding property ids
                notifyPropertyChanged(34);
                notifyPropertyChanged(54);
            }
        }

        /**
         * Goes through the setters so each shown name is recomputed from the snapshot. A null slot
         * in the snapshot empties the slot here, and the extra list is replaced as a whole rather
         * than merged.
         */
        void restoreFrom(LoanAttachmentsViewModel savedState) {
            setThirdFile(savedState.thirdFile);
            setSecondFile(savedState.secondFile);
            setFirstFile(savedState.firstFile);
            extraFiles.clear();
            extraFiles.addAll(savedState.extraFiles);
            notifyPropertyChanged(34);
            notifyPropertyChanged(54);
        }

        /**
         * Builds a new list on every call in a fixed order: third, second, extras, first, skipping
         * empty slots. For example, third T, second empty, extras E1 and E2, and first F give T,
         * E1, E2, F.
         */
        List<File> collectFiles() {
            List<File> files = new ArrayList<>();

            if (thirdFile != null) {
                files.add(thirdFile);
            }

            if (secondFile != null) {
                files.add(secondFile);
            }

            if (extraFiles.size() > 0) {
                files.addAll(extraFiles);
            }

            if (firstFile != null) {
                files.add(firstFile);
            }

            return files;
        }

        public boolean isThirdMissing() {
            return firstFile == null;
        }

        /**
         * Returns true for 0, 1 or 2 extras and false for 3 or more.
         */
        public boolean canAddMore() {
            return extraFiles.size() < 3;
        }

        public boolean hasExtra() {
            return extraFiles.size() > 0;
        }

        void clearFirstFile() {
            firstFile = null;
            firstName.set(null);
            notifyPropertyChanged(33);
        }

        void clearSecondFile() {
            secondFile = null;
            secondName.set(null);
        }

        void clearThirdFile() {
            thirdFile = null;
            thirdName.set(null);
        }

        void removeFile(File file) {
            extraFiles.remove(file);
            notifyPropertyChanged(34);
            notifyPropertyChanged(54);
        }

        /**
         * A null argument clears the slot rather than being ignored, which is what lets
         * restoreFrom empty a slot.
         */
        void setFirstFile(File file) {
            if (file != null) {
                firstFile = file;
                firstName.set(file.getName());
                notifyPropertyChanged(33);

            } else {
                clearFirstFile();
            }
        }

        void setSecondFile(File file) {
            if (file != null) {
                secondFile = file;
                secondName.set(file.getName());

            } else {
                clearSecondFile();
            }
        }

        void setThirdFile(File file) {
            if (file != null) {
                thirdFile = file;
                thirdName.set(file.getName());

            } else {
                clearThirdFile();
            }
        }

        /**
         * The role must not be null, since its methods are called at once. All three flags are
         * reset first so that nothing a previously selected role required carries over.
         */
        void updateRequirements(Role role) {
            // clear required fields
            firstSecondRequired.set(false);
            extraRequired.set(false);
            thirdRequired.set(false);

            // For a client, the first/second group and the third flag are set. For a role with an
            // organization, an individual entrepreneur needs the first/second group plus extras,
            // and any other organization needs extras only, each with its own label. For any other
            // role nothing is required, so isComplete is true even with no files.
            if (role.isClient()) {
                firstSecondRequired.set(true);
                thirdRequired.set(true);
            } else if (role.organization != null) {
                if (role.isIndividualEntrepreneur()) {
                    firstSecondRequired.set(true);
                    extraRequired.set(true);
                    extraLabel.set(strings.getString(R.string.label_individual_entrepreneur_registration_doc));
                } else {
                    extraRequired.set(true);
                    extraLabel.set(strings.getString(R.string.label_organization_registration_doc));
                }
            }
        }

        /**
         * Starts from true, and each set flag can only turn it false, so with no flags set the
         * result is true. For a client, thirdFile, secondFile and firstFile must all be non-null,
         * and extras are not checked.
         */
        boolean isComplete() {
            boolean complete = true;

            if (firstSecondRequired.get()) {
                complete = complete && thirdFile != null && secondFile != null;
            }

            if (extraRequired.get()) {
                complete = complete && !extraFiles.isEmpty();
            }

            if (thirdRequired.get()) {
                complete = complete && firstFile != null;
            }

            return complete;
        }

        /**
         * Snapshot copy used by onStart. It takes the three file references and a separate list of
         * the extras, so later changes to the live list do not alter it; flags, names and labels
         * keep their defaults.
         */
        LoanAttachmentsViewModel(StringProvider strings, LoanAttachmentsViewModel savedState) {
            this.strings = strings;
            thirdFile = savedState.thirdFile;
            secondFile = savedState.secondFile;
            firstFile = savedState.firstFile;

            extraFiles.addAll(savedState.extraFiles);
        }
    }
}
