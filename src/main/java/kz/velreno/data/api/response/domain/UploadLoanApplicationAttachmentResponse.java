/*
 * Holds only the id parsed from an attachment-upload reply.
 */
package kz.velreno.data.api.response.domain;

public class UploadLoanApplicationAttachmentResponse {

    public Integer id;
}
