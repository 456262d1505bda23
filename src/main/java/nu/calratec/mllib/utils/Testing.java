package nu.calratec.mllib.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nu.calratec.mllib.classifiers.IClassifier;
import nu.calratec.mllib.data.Data.DataEntry;

/**
 * Tests how well a classifier classifies, on a separate test set or by cross
 * validation.
 */
public class Testing {
	/**
	 * Classifies each entry of the test set with the classifier as it is
	 * trained, and counts those whose class is the entry's.
	 */
	public static ClassifierResults testSet(IClassifier classifier, List<DataEntry> testset) {
		// Correct is the test set's size less the misclassified entries.
		return new ClassifierResults(testset.size() - misclassified(classifier, testset).size(), testset.size());
	}

	/**
	 * For each fold, trains the classifier on the other folds and tests it on
	 * that fold; the counts add up over the folds, so every entry is tested
	 * once.
	 */
	public static ClassifierResults crossValidation(IClassifier classifier, List<DataEntry> data, int folds) {
		return new ClassifierResults(data.size() - misclassifiedByCrossValidation(classifier, data, folds).size(),
				data.size());
	}

	/**
	 * Returns the entries of the test set that the classifier, as it is
	 * trained, gives another class than their own.
	 */
	public static List<DataEntry> misclassified(IClassifier classifier, List<DataEntry> testset) {
		List<DataEntry> wrong = new ArrayList<DataEntry>();
		for (DataEntry entry : testset) {
			// A null class throws here. A null from classify counts as wrong.
			if (!entry.getY().equals(classifier.classify(entry.getX()))) {
				wrong.add(entry);
			}
		}
		return wrong;
	}

	/**
	 * Entry i of the data goes to fold i % folds; for each fold, trains the
	 * classifier on the other folds and returns the entries of that fold that
	 * it gives another class than their own.
	 */
	public static List<DataEntry> misclassifiedByCrossValidation(IClassifier classifier, List<DataEntry> data,
			int folds) {
		List<DataEntry> wrong = new ArrayList<DataEntry>();
		// folds must be positive. With more folds than entries, some test folds are empty.
		for (int fold = 0; fold < folds; fold++) {
			List<DataEntry> training = new ArrayList<DataEntry>();
			List<DataEntry> test = new ArrayList<DataEntry>();
			int i = 0;
			for (DataEntry entry : data) {
				(i++ % folds == fold ? test : training).add(entry);
			}
			// Replaces the classifier's training. On return it is trained on the last fold's
			// training part, not on all the data.
			classifier.train(training);
			wrong.addAll(misclassified(classifier, test));
		}
		return wrong;
	}

	/**
	 * How many entries a classifier got right, of how many.
	 */
	public static class ClassifierResults {
		private final int correct;
		private final int total;

		/**
		 * Creates the results of correct right classifications of total.
		 */
		public ClassifierResults(int correct, int total) {
			this.correct = correct;
			this.total = total;
		}

		/**
		 * Gives how many were right, of how many, and the share, such as
		 * "146 of 150 correct (97.3%)".
		 */
		public String toString() {
			// Locale.ROOT fixes '.' as the decimal point. A total of 0 prints NaN.
			return String.format(Locale.ROOT, "%d of %d correct (%.1f%%)", correct, total, 100.0 * correct / total);
		}
	}
}
