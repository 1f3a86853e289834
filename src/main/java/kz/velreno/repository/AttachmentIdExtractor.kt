/*
 * Extracts the id from an attachment upload response; a null response yields a null id.
 */
package kz.velreno.repository

import kz.velreno.data.api.response.domain.UploadLoanApplicationAttachmentResponse

internal object AttachmentIdExtractor : (UploadLoanApplicationAttachmentResponse?) -> Int? {
    override fun invoke(response: UploadLoanApplicationAttachmentResponse?): Int? = response?.id
}
