/*
 * Drives uploads and cancellation for lists of attachments through the processor from
 * UploadProcessorFactory. upload hands the whole list to one new thread, which calls the processor
 * for each attachment in list order. Results arrive through the processor's callbacks, not here.
 * cancel adjusts attachment states around the processor's cancel so that both pending and failed
 * items are reached.
 */
package com.talromex.cstoreedu.service;

import com.talromex.cstoreedu.model.Attachment;

import java.util.List;

public class UploadService {

    private static UploadService uploadService;

    private UploadService() {
    }

    public synchronized static UploadService getInstance() {
        if (null == uploadService) {
            uploadService = new UploadService();
        }
        return uploadService;
    }

    public void upload(final List<Attachment> attachments, final String entityType, final boolean isFirst) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < attachments.size(); i++) {

                    Attachment attachment = attachments.get(i);
                    UploadProcessorFactory.getInstance().getUploadProcessor().upload(attachment, entityType, isFirst);

                }
            }
        }).start();

    }


    public void cancel(final List<Attachment> attachments) {
        // Mark pending items as started so the processor will cancel them
        for (int i = 0; i < attachments.size(); i++) {
            Attachment attachment = attachments.get(i);
            String state = attachments.get(i).getState();
            if (state.equals("unstart") || state.equals("fail")) {
                attachment.setState("start");
            }
        }

        for (int i = 0; i < attachments.size(); i++) {
            Attachment attachment = attachments.get(i);
            UploadProcessorFactory.getInstance().getUploadProcessor().cancel(attachment);

        }


        // Restores the states that were set to "start". An item with a key goes to "fail", so a
        // later upload reuses that key; one without a key goes back to "unstart". For example, a
        // pending item with no key ends as "unstart" again.
        for (int i = 0; i < attachments.size(); i++) {
            Attachment attachment = attachments.get(i);
            String state = attachments.get(i).getState();
            String key = attachments.get(i).getKey();

            if (state.equals("start")) {
                if (key != null) {
                    attachment.setState("fail");
                } else {
                    attachment.setState("unstart");
                }
            }

        }

    }

}
