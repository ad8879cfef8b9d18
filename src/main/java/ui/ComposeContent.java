package ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

/**
 * Sets a composable lambda as a ComposeView's content; Kotlin compiled without the Compose
 * compiler cannot call setContent.
 */
public final class ComposeContent {
    public static void show(ComposeView view, int key, Function2 content) {
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(key, true, content));
    }
}
