/*
 * Builds the app's modal dialogs on one private frame: a title, the caller's content and a
 * right-aligned row of buttons. The two public variants differ only in their buttons. Each passes
 * its cancel action as the frame's dismiss request, so dismissing the dialog from outside does the
 * same as pressing Cancel.
 */
package com.pelrevia.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import com.gabrieldrn.carbon.button.Button
import com.gabrieldrn.carbon.button.ButtonType
import com.pelrevia.ui.theme.spacing

/**
 * A dialog with a title, the content and a cancel button; [onDismiss] closes it.
 */
@Composable
fun DialogWithCancel(modifier: Modifier?, title: String, content: @Composable () -> Unit, onDismiss: () -> Unit) {
    // A null modifier falls back to the empty Modifier.
    DialogFrame(modifier ?: Modifier, title, content, onDismiss) {
        Button("Cancel", onDismiss, type = ButtonType.Secondary)
    }
}

/**
 * A dialog with a title, the content, a cancel button and a confirm button labelled [confirmLabel].
 */
@Composable
fun DialogWithConfirmAndCancel(
    title: String,
    content: @Composable () -> Unit,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    DialogFrame(Modifier, title, content, onCancel) {
        Button("Cancel", onCancel, type = ButtonType.Secondary)
        // Confirm comes last, at the right end, in the danger style.
        Button(confirmLabel, onConfirm, type = ButtonType.PrimaryDanger)
    }
}

@Composable
private fun DialogFrame(
    modifier: Modifier,
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    buttons: @Composable () -> Unit,
) {
    // onDismissRequest fires when the dialog is dismissed other than through its buttons. It does
    // not close the dialog: the caller must stop showing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(modifier) {
            Column(Modifier.padding(MaterialTheme.spacing.medium)) {
                Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = MaterialTheme.spacing.small))
                content()
                Row(
                    Modifier.fillMaxWidth().padding(top = MaterialTheme.spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small, Alignment.End),
                ) { buttons() }
            }
        }
    }
}
