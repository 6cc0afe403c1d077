/*
 * Shows the channel choice and opens the Telegram or the portal screen for the button pressed.
 * tourMode is read once in onCreate, and openChannel uses it later to decide whether the tour flag
 * and step go along in the new intent.
 */
package com.pelmetia.tenant.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.ui.TopBarView;
import com.pelmetia.tenant.ui.TourHeaderView;

import app.session2.TourStep;
import app.wallet.actions.WalletsFinishAction;

/**
 * Choice of sales channel: a Telegram bot (TelegramChannelActivity) or the web portal
 * (PortalSetupActivity). It is the tour's channel step; the tour extras are handed on to the
 * chosen screen, which carries the tour on.
 */
public final class SalesChannelActivity extends AppCompatActivity {
    public boolean tourMode;
    public TopBarView topBar;
    public TourHeaderView tourHeader;
    public Button telegramButton;
    public Button portalButton;

    /** Opens the chosen channel screen, in tour mode with the same tour extras. */
    public final void openChannel(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        if (tourMode) {
            // Only the tour flag and the step are forwarded. The step is copied as is, so it is
            // null when this screen was started without it. Outside tour mode the next screen gets
            // no extras and hides its tour header.
            intent.putExtra("kart.tour", true).putExtra("kart.tour.step", getIntent().getStringExtra("kart.tour.step"));
        }
        // This screen is not finished, so back from the chosen channel screen returns here.
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_channel);
        tourMode = getIntent().getBooleanExtra("kart.tour", false);

        topBar = findViewById(R.id.top_bar);
        tourHeader = findViewById(R.id.tourHeader);
        telegramButton = findViewById(R.id.salesChannelTelegram);
        portalButton = findViewById(R.id.salesChannelPortal);

        if (tourMode) {
            tourHeader.setVisibility(View.VISIBLE);
            tourHeader.setStep(TourStep.CHANNEL);
            // Skip passes 1 and the back action passes 0 to WalletsFinishAction, the same pairing
            // as on the portal screen.
            tourHeader.setOnSkip(new WalletsFinishAction(this, 1));
        } else {
            tourHeader.setVisibility(View.GONE);
        }
        topBar.setOnBack(new WalletsFinishAction(this, 0));
        telegramButton.setOnClickListener(view -> openChannel(TelegramChannelActivity.class));
        // Both buttons go through openChannel, so the tour extras are handled the same way for
        // either channel.
        portalButton.setOnClickListener(view -> openChannel(PortalSetupActivity.class));
    }
}
