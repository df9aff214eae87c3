import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Prints a document in the background: the print dialog, then the document's pages (the drawing,
 * and the weight graphs while their frame is open).
 * 
 * @see Document
 */
class PrintingThread extends Thread {
	private Document document;

	public PrintingThread(Document document) {
		this.document = document;
	}

	public void run() {
		PrinterJob job = PrinterJob.getPrinterJob();
		document.setPageFormat(job.defaultPage());
		job.setPageable(document);
		// Afdrukken enkel als de gebruiker de dialoog bevestigt
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException ex) {
				JOptionPane.showMessageDialog(null, "Het document kon niet afgedrukt worden!",
						"Afdrukken", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
