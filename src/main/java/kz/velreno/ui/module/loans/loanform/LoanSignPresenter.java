/*
 * Lets the user sign a loan application with a certificate kept in a PKCS#12 file. pickCertificate
 * gets the file, a password dialog loads it, validateSignature checks it against the access rule
 * and role, and the nested view model shows the accepted certificate. sign uploads the attachments
 * one by one, compressing images first and pairing each returned id with the SHA-256 hash of the
 * uploaded file. It then builds XML parameters from the amount, a timestamp, the role's identifier
 * and those hashes, signs them with the certificate's key, and creates the application.
 * setLoanData must be called before sign.
 */
package kz.velreno.ui.module.loans.loanform;

import android.text.InputType;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.util.ValueHolder;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.core.Role;
import kz.velreno.access.AccessRule;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.common.image.ImageLoader;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.presentation.common.dialog.PasswordDialog;
import kz.velreno.ui.widget.validation.rules.RequiredValidator;
import kz.velreno.cookie.FileHasher;
import kz.velreno.cookie.FileUtils;
import kz.velreno.cookie.cert.CertificateInfo;
import kz.velreno.util.signature.CertificateUtils;
import kz.velreno.xml.XmlElement;

public class LoanSignPresenter extends PresenterBase<LoanFormView> {

    RequestExecutor requestExecutor;
    DateFormatter formatter;
    ErrorHandler errorHandler;
    ErrorReporter logger;
    FileRepository fileRepository;
    ImageLoader imageCompressor;
    LoanRepository signingService;
    StringProvider strings;
    RoleInteractor roleProvider;
    AccessRule certificateValidator;
    UserProfileService userInteractor;

    /**
     * Built in the constructor; its certificate field is what sign checks and signs with.
     */
    public LoanFormViewModel viewModel;

    /**
     * Both come from setLoanData. amount must be set before sign, because buildSignatureParams
     * calls toPlainString on it.
     */
    private Money amount;
    private List<File> files;

    public SelectionCounter loadingCounter = new SelectionCounter();

    /**
     * Parallel lists: index i of fileIds and fileHashes describes the same upload, because the
     * upload chain appends to both together and only when an id came back.
     */
    private List<Integer> fileIds = new ArrayList<>();
    private List<String> fileHashes = new ArrayList<>();

    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    public LoanSignPresenter(LoanFormComponent component) {
        component.injectSignPresenter(this);

        // Needs formatter, strings and roleProvider, so it must follow the component call above;
        // the view model keeps these references from this point.
        viewModel = new LoanFormViewModel(formatter, strings, roleProvider);

        // placeholder values until a certificate is bound
        viewModel.fileName.set(strings.getString(R.string.label_unspecified));
        viewModel.identifier.set("912832873282");
        viewModel.name.set("ТОО \"Заёмщик\"");
        viewModel.validityPeriod.set("16.02.16 - 16.02.18");
    }

    /**
     * A null certificate is rejected without a dialog. When the access rule refuses a certificate,
     * a client or individual entrepreneur gets the IIN error, any other role with an organization
     * gets the BIN error, and other roles get no dialog. For every non-null certificate the result
     * is the rule's answer.
     */
    private boolean validateSignature(CertificateInfo certificate) {
        if (certificate != null) {
            boolean allowed = certificateValidator.allows(certificate);

            if (!allowed) {
                Role role = roleProvider.getSelectedRole();

                if (role.isClient() || role.isIndividualEntrepreneur()) {
                    showInvalidIinError();

                } else if (role.organization != null) {
                    showInvalidBinError();
                }
            }

            return allowed;
        }

        return false;
    }

    /**
     * Called only from sign after the uploads, so the id and hash lists are complete; amount and
     * viewModel.certificate must both be set.
     */
    private List<XmlElement> buildSignatureParams() {
        List<XmlElement> params = new ArrayList<>();

        XmlElement amountParam = new XmlElement("amount");
        amountParam.setText(amount.toPlainString());
        params.add(amountParam);

        XmlElement timestampParam = new XmlElement("timestamp");
        // Milliseconds since the epoch at the moment the parameters are built.
        timestampParam.setText(String.valueOf(System.currentTimeMillis()));
        params.add(timestampParam);

        XmlElement iinbinParam = new XmlElement("iinbin");
        iinbinParam.setText(viewModel.certificate.getIdentifierByRole(roleProvider.getSelectedRole()));
        params.add(iinbinParam);

        XmlElement filesParam = new XmlElement("files");
        params.add(filesParam);

        // File hashes are added only when every file got an id. For example, with three files and
        // one upload returning a null id, fileIds has two entries and the files element is sent
        // empty.
        if (files != null && files.size() > 0
                && fileIds.size() == files.size()
                && fileHashes.size() == files.size()) {

            for (int i = 0; i < files.size(); i++) {
                int fileId = fileIds.get(i);
                String fileHash = fileHashes.get(i);

                XmlElement fileParam = new XmlElement("filehash");
                fileParam.addAttribute("id", String.valueOf(fileId));
                fileParam.setText(fileHash);
                filesParam.addChild(fileParam);
            }
        }

        return params;
    }

    private void handleError(Throwable e) {
        logger.reportException(e);
        errorHandler.handle(e);
    }

    private void onFilePicked(ValueHolder<File> valueHolder) {
        File file = valueHolder.getValue();

        if (file != null) {
            askPassword(file, strings.getString(R.string.label_password));
        }
    }

    private void askPassword(File file, String hint) {
        PasswordDialog dialog = new PasswordDialog();
        dialog.setLabel(hint);
        dialog.setSubtitle(file.getName());
        dialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.setHint(strings.getString(R.string.label_enter_password));
        dialog.setValidator(new RequiredValidator());
        // A null result from CertificateUtils.load is treated as a wrong password, and the dialog
        // opens again with the error text as its label, as many times as needed. A loaded
        // certificate is shown only if validateSignature accepts it; otherwise the previously
        // bound certificate stays.
        dialog.setOnConfirm(password -> {
            CertificateInfo certInfo = CertificateUtils.load(file, password);

            if (certInfo == null) {
                askPassword(file, strings.getString(R.string.error_wrong_password));

            } else {
                if (validateSignature(certInfo)) {
                    // setFileName first unbinds the old certificate, then bindCertificate binds
                    // the new one, so these two calls must stay in this order.
                    viewModel.setFileName(file.getName());
                    viewModel.bindCertificate(certInfo);
                }
            }

            return Unit.INSTANCE;
        });

        model.showDialog(dialog);
    }

    private void showInvalidIinError() {
        ErrorDialog dialog = new ErrorDialog();
        dialog.withTitle(strings.getString(R.string.error_eds_invalid));
        dialog.withMessage(strings.getString(R.string.error_eds_invalid_iin));
        model.showDialog(dialog);
    }

    private void showInvalidBinError() {
        ErrorDialog dialog = new ErrorDialog();
        dialog.withTitle(strings.getString(R.string.error_eds_invalid));
        dialog.withMessage(strings.getString(R.string.error_eds_invalid_bin));
        model.showDialog(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.clear();
    }

    public void pickCertificate() {
        // Asks the file repository for files of the PKCS#12 MIME type; each emitted holder goes to
        // onFilePicked and each error to handleError.
        subscriptions.add(fileRepository.getFilesByPaths(new String[]{"application/x-pkcs12"})
                        .subscribe(holder -> onFilePicked(holder),
                           error -> handleError(error))
        );
    }

    void setLoanData(Money amount, List<File> files) {
        this.amount = amount;
        this.files = files;
    }

    @Override
    public void onStart() {
        super.onStart();

        model.setTitleRes(R.string.label_sign_application_with_eds);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Resets the same counter that sign passes to requestExecutor.execute.
        loadingCounter.reset();
    }

    // upload files, then sign the parameters and create the application
    public void sign() {
        // With no bound certificate the call does nothing.
        if (viewModel.certificate != null) {
            io.reactivex.Single action = signFiles()
                    .flatMap(obj -> {
                        String signature = CertificateUtils.sign(buildSignatureParams(), viewModel.certificate.getCertificate(),
                                viewModel.certificate.getPrivateKey());

                        return signingService.createLoanApplication(signature);
                    });

            // The only callback given is the one that calls model.onSignClick; the subscription is
            // kept so that onDestroy can dispose it.
            subscriptions.add(requestExecutor.execute(action, loadingCounter, null,
                    null, () -> {
                        model.onSignClick();
                        return Unit.INSTANCE;
                    },
                    null, null, null, null)
            );
        }
    }

    private io.reactivex.Single<Object> signFiles() {
        // With no files the result is a single dummy value, and fileIds and fileHashes are not
        // cleared.
        if (files == null || files.isEmpty()) {
            return io.reactivex.Single.just(new Object());
        }

        fileIds.clear();
        fileHashes.clear();

        // Each file's upload is chained onto the previous one with flatMap. Uploads therefore run
        // one at a time in list order, and an error stops the rest.
        io.reactivex.Single<Object> action = io.reactivex.Single.just(new Object());
        final List<File> compressedFiles = new ArrayList<>();

        try {
            for (final File f : files) {
                // A name without a known extension gives null and is treated as JPEG, so it goes
                // through the compressor; for example, photo.jpg gives image/jpeg and is
                // compressed.
                String type = URLConnection.guessContentTypeFromName(f.getName());

                if (type == null) {
                    type = "image/jpeg";
                }

                File compressedFile = null;

                if (type.startsWith("image")) {
                    compressedFile = imageCompressor.loadFromFile(f);
                }

                if (compressedFile != null) {
                    compressedFiles.add(compressedFile);
                }

                // When the compressor returns null, the original file is uploaded and hashed.
                File file = compressedFile != null ? compressedFile : f;

                // Runs while the chain is being built, not during upload, so an IOException from
                // any file reaches the catch below before any upload starts.
                final String hash = FileHasher.computeSha256(file);
                // Copies for the lambda, which can capture only effectively final locals;
                // compressedFile is assigned twice and so cannot be captured directly.
                final File finalFile = file;
                final File finalCompressedFile = compressedFile;

                action = action.flatMap(obj -> {
                    return signingService.uploadLoanAttachment(finalFile)
                            .map(resp -> {
                                // The compressed copy is deleted once its upload returns. A null
                                // id leaves both lists unchanged for that file.
                                if (finalCompressedFile != null) {
                                    FileUtils.deleteFile(finalCompressedFile);
                                }

                                Integer fileId = resp.getValue();

                                if (fileId != null) {
                                    fileHashes.add(hash);
                                    fileIds.add(fileId);
                                }

                                return new Object();
                            });
                });
            }

            // doFinally deletes any remaining compressed copies on success, error or disposal.
            return action.doFinally(() -> deleteCompressedFiles(compressedFiles));

        } catch (IOException e) {
            // Copies made before the failure are deleted, and the error carries the read-file
            // message in place of the IOException.
            deleteCompressedFiles(compressedFiles);
            return io.reactivex.Single.error(new RuntimeException(strings.getString(R.string.error_read_file)));
        }
    }

    private void deleteCompressedFiles(List<File> compressedFiles) {
        // The exists check skips copies that were already deleted after their upload.
        for (File compressed : compressedFiles) {
            if (compressed.exists()) {
                FileUtils.deleteFile(compressed);
            }
        }
    }

    /**
     * Bindable certificate details for the sign page. The presenter reads certificate directly,
     * while the observable fields feed the layout.
     */
    public static class LoanFormViewModel extends BaseObservable {

        public ObservableField<String> fileName = new ObservableField<>();
        public ObservableField<String> identifier = new ObservableField<>();
        public ObservableField<String> name = new ObservableField<>();
        public ObservableField<String> validityPeriod = new ObservableField<>();
        public ObservableField<String> nameLabel = new ObservableField<>();

        public ObservableBoolean certificateVisible = new ObservableBoolean();

        private DateFormatter dateFormatter;
        private StringProvider strings;
        private RoleInteractor roleInteractor;

        CertificateInfo certificate;

        LoanFormViewModel(DateFormatter dateFormatter, StringProvider strings, RoleInteractor roleInteractor) {
            this.dateFormatter = dateFormatter;
            this.strings = strings;
            this.roleInteractor = roleInteractor;
        }

        public boolean hasCertificate() {
            return certificate != null;
        }

        void setFileName(String fileName) {
            this.fileName.set(fileName);
            bindCertificate(null);
        }

        /**
         * The name label is chosen by role on every call: a client or individual entrepreneur gets
         * the short full-name label, and any other role gets the alternate name label. A null
         * certificate leaves identifier, name, validity period and visibility as they were. The
         * selected role must not be null.
         */
        void bindCertificate(CertificateInfo certificate) {
            this.certificate = certificate;

            Role role = roleInteractor.getSelectedRole();

            if (role.isClient() || role.isIndividualEntrepreneur()) {
                nameLabel.set(strings.getString(R.string.label_fullname_short));

            } else {
                nameLabel.set(strings.getString(R.string.label_name_alt));
            }

            if (certificate != null) {
                identifier.set(certificate.getIdentifierByRole(role));
                name.set(certificate.getNameByRole(role));
                // Formats the certificate's start and end dates as "start - end" using the default
                // locale.
                validityPeriod.set(String.format(Locale.getDefault(), "%s - %s",
                        dateFormatter.formatDateOnly(certificate.getNotBefore()),
                        dateFormatter.formatDateOnly(certificate.getNotAfter())));
                certificateVisible.set(true);
            }

            // data binding property id
            notifyPropertyChanged(117);
        }
    }
}
