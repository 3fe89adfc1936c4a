/*
 * Shows a person's avatar in a square view. A person with an avatar URL gets a Picasso-loaded
 * thumbnail, and no person or the "UNASSIGNED" marker gets a generic people icon. Otherwise the
 * view shows uppercase initials over a placeholder. setupWithPerson records the person it was
 * called with, so load callbacks for an earlier person leave the view alone.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.image.ImageLoadCallback;
import com.quadaro.shared.model.Person;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AvatarView extends RelativeLayout {

    private TextView initialsView;
    private ImageView avatarImage;
    private View placeholderView;

    private Person person;

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public AvatarView(Context context) {
        super(context);
        inflateViews(context);
    }

    /**
     * Height is set to the measured width, so the view is always as tall as it is wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthDimen = getMeasuredWidth();
        setMeasuredDimension(widthDimen, widthDimen);
    }

    public void setupWithPerson(final Person person) {
        this.person = person;
        // Cancels any load still pending for the previous person before the image is reset.
        Picasso.get().cancelRequest(avatarImage);

        avatarImage.setVisibility(VISIBLE);
        initialsView.setVisibility(GONE);
        placeholderView.setVisibility(GONE);
        // With no person the generic icon is shown, and the initials text keeps its old value but
        // stays hidden.
        if (person == null) {
            avatarImage.setImageResource(R.drawable.ic_people);
        } else {

            String thumbUrl = person.avatar_thumb;
            if (thumbUrl != null && thumbUrl.length() > 0) {
                if (thumbUrl.equals("UNASSIGNED")) {
                    avatarImage.setImageResource(R.drawable.ic_people);
                    avatarImage.setVisibility(VISIBLE);
                    initialsView.setVisibility(GONE);
                    placeholderView.setVisibility(GONE);
                } else {
                    RequestCreator picasso = Picasso.get().load(thumbUrl);
                    picasso.fit();
                    picasso.priority(Picasso.Priority.HIGH);
                    picasso.centerCrop();
                    // ImageLoadCallback is applied as a Picasso transformation on the loaded
                    // bitmap.
                    picasso.transform(new ImageLoadCallback());
                    picasso.into(avatarImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Compared by reference with the current field, so a late result for a
                            // person already replaced by a newer setupWithPerson call changes
                            // nothing.
                            if (person == AvatarView.this.person) {
                                avatarImage.setVisibility(VISIBLE);
                                initialsView.setVisibility(GONE);
                                placeholderView.setVisibility(GONE);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            timber.log.Timber.d("AvatarView image not loaded: %s", e.getMessage());
                            // On failure the initials and placeholder take the image's place.
                            if (person == AvatarView.this.person) {
                                avatarImage.setVisibility(GONE);
                                initialsView.setVisibility(VISIBLE);
                                placeholderView.setVisibility(VISIBLE);
                            }
                        }
                    });
                }
            } else {
                // A null or empty URL goes straight to initials and placeholder.
                avatarImage.setVisibility(GONE);
                initialsView.setVisibility(VISIBLE);
                placeholderView.setVisibility(VISIBLE);
            }

            // Initials are set whichever branch ran, so they are ready if the image later fails;
            // toUpperCase uses the default locale.
            String initials = person.getInitials();
            if (initials != null) {
                initials = initials.toUpperCase();
            }
            initialsView.setText(initials);
        }
    }


    private void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout avatarViewLayout = (RelativeLayout) inflater.inflate(R.layout.view_avatar, this, true);

        initialsView = avatarViewLayout.findViewById(R.id.initials);
        avatarImage = (ImageView) avatarViewLayout.findViewById(R.id.avatar_image);
        placeholderView = (View) avatarViewLayout.findViewById(R.id.placeholder);
    }

}
