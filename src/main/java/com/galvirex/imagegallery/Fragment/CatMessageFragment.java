/*
 * Shows a fixed list of family and relationship quotes in a vertical RecyclerView, with a banner
 * ad that stays hidden until one loads. onCreateView inflates the layout, asks AdsService for an
 * interstitial and starts the banner request. It then builds the quote list with fill_with_data
 * and hands it to MsgListAdapter, which supplies the copy and share actions for each row.
 * onViewCreated then sets the activity title. The quotes live only in memory and are rebuilt each
 * time the view is created.
 */
package com.galvirex.imagegallery.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.imagegallery.Adapter.MsgListAdapter;
import com.galvirex.imagegallery.AdsService;
import com.galvirex.imagegallery.Model.MsgListModel;
import com.galvirex.imagegallery.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list and ad views in fields, so the ad listener and later callbacks can reach them
 * after onCreateView returns.
 */
public class CatMessageFragment extends Fragment
{
    /**
     * Set in onCreateView from R.id.rv; it is null until the view has been created.
     */
    RecyclerView recyclerView;

    /**
     * One AdsService per fragment instance; onCreateView uses it to request an interstitial
     * against the hosting activity.
     */
    AdsService adsService = new AdsService();
    /**
     * Banner view from the layout, kept in a field because the anonymous listener changes its
     * visibility once an ad loads.
     */
    AdView adView;
    /**
     * Built once per onCreateView and passed to loadAd; a new request replaces it whenever the
     * view is recreated.
     */
    AdRequest adRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would make that later add fail, since the
        // view would already have a parent.
        View view = inflater.inflate(R.layout.fragment_cat_message,container,false);

        // Runs each time the view is created, so returning to this fragment from the back stack
        // requests another interstitial.
        adsService.createInterstitial(getActivity());

        adView = view.findViewById(R.id.adView);
        // A plain request with no extra targeting options.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Hidden so the layout holds no empty ad space while loading; if no ad ever loads, the
        // view stays GONE for the life of this view.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // Builds all 100 quotes up front; the list is passed to the adapter by reference and is
        // not copied.
        List<MsgListModel> data = fill_with_data();

        recyclerView = view.findViewById(R.id.rv);

        // A LinearLayoutManager built with only a context lays rows out vertically, top to bottom,
        // in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // DefaultItemAnimator covers add, remove and change animations; the slide-in on first
        // display comes from the adapter's setAnimation, not from this animator.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The activity becomes the context the adapter uses for the clipboard, toasts, the share
        // chooser and animations, so getActivity must be non-null here, which holds while the
        // fragment is attached.
        MsgListAdapter adapter = new MsgListAdapter(getActivity(),data);

        recyclerView.setAdapter(adapter);

        // The returned view becomes the fragment's root, and onViewCreated receives this same view
        // next.
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView returns, so the title is set once per view
        // creation and replaces whatever title the activity showed before.
        getActivity().setTitle("Messages");
    }

    /**
     * Returns a new mutable ArrayList on every call, so changes a caller makes never reach another
     * caller's list; list order is display order, with index 0 as the top row.
     */
    public List<MsgListModel> fill_with_data()
    {
        List<MsgListModel> data = new ArrayList<>();

        // Position 0 is the first row bound, so it is the first to pass the lastPosition check and
        // slide in.
        data.add(new MsgListModel("The most important thing in the world is family and love"));
        data.add(new MsgListModel("I don't know half of you half as well as I should like; and I like less than half of you half as well as you deserve."));
        data.add(new MsgListModel("All happy families are alike; each unhappy family is unhappy in its own way."));
        data.add(new MsgListModel("Happiness is having a large, loving, caring, close-knit family in another city."));
        data.add(new MsgListModel("One can never have enough socks,said Dumbledore. Another Christmas has come and gone and I didn't get a single pair. People will insist on giving me books."));
        data.add(new MsgListModel("Happiness is only real when shared"));
        // Position 6; a near-duplicate appears at position 45, and both are shown because neither
        // the list nor the adapter filters repeats.
        data.add(new MsgListModel("The capacity for friendship is God's way of apologizing for our families."));
        data.add(new MsgListModel("Youth can not know how age thinks and feels. But old men are guilty if they forget what it was to be young."));
        data.add(new MsgListModel("Families are messy. Immortal families are eternally messy. Sometimes the best we can do is to remind each other that we're related for better or for worse...and try to keep the maiming and killing to a minimum."));
        data.add(new MsgListModel("All parents damage their children. It cannot be helped. Youth, like pristine glass, absorbs the prints of its handlers. Some parents smudge, others crack, a few shatter childhoods completely into jagged little pieces, beyond repair."));
        // Position 10; the same sentence appears again inside the longer entry at position 25, and
        // each becomes its own row.
        data.add(new MsgListModel("When everything goes to hell, the people who stand by you without flinching -- they are your family."));
        data.add(new MsgListModel("My grandmother started walking five miles a day when she was sixty. She's ninety-seven now, and we don't know where the heck she is."));
        data.add(new MsgListModel("The homemaker has the ultimate career. All other careers exist for one purpose only - and that is to support the ultimate career."));
        data.add(new MsgListModel("After a good dinner one can forgive anybody, even one's own relations."));
        data.add(new MsgListModel("I know all those words, but that sentence makes no sense to me."));
        data.add(new MsgListModel("Parents are like God because you wanna know they're out there, and you want them to think well of you, but you really only call when you need something."));
        data.add(new MsgListModel("That's what people do who love you. They put their arms around you and love you when you're not so lovable."));
        data.add(new MsgListModel("One day you will do things for me that you hate. That is what it means to be family."));
        // Position 18; its text is repeated as part of the longer entry at position 23.
        data.add(new MsgListModel("My dear young cousin, if there's one thing I've learned over the eons, it's that you can't give up on your family, no matter how tempting they make it."));
        data.add(new MsgListModel("I have learned that to be with those I like is enough"));
        data.add(new MsgListModel("I may not always be with you But when we're far apart Remember you will be with me Right inside my heart"));
        data.add(new MsgListModel("Parents were the only ones obligated to love you; from the rest of the world you had to earn it."));
        data.add(new MsgListModel("If you cannot get rid of the family skeleton, you may as well make it dance."));
        data.add(new MsgListModel("Hermes gazed up at the stars. 'My dear young cousin, if there's one thing I've learned over the eons, it's that you can't give up on your family, no matter how tempting they make it. It doesn't matter if they hate you, or embarrass you, or simply don't appreciate your genius for inventing the Internet"));
        data.add(new MsgListModel("Show me a family of readers, and I will show you the people who move the world."));
        // Position 25; it repeats the sentence of position 10 after an extra opening sentence.
        data.add(new MsgListModel("I don't care about whose DNA has recombined with whose. When everything goes to hell, the people who stand by you without flinching--they are your family."));
        data.add(new MsgListModel("When your mother asks, Do you want a piece of advice? it's a mere formality. It doesn't matter if you answer yes or no. You're going to get it anyway."));
        // The parenthesised attribution is part of the string, so it is displayed, copied and
        // shared along with the quote.
        data.add(new MsgListModel("Friends are the family you choose (~ Nin/Ithilnin, Elven rogue)."));
        data.add(new MsgListModel("You must remember, family is often born of blood, but it doesn't depend on blood. Nor is it exclusive of friendship. Family members can be your best friends, you know. And best friends, whether or not they are related to you, can be your family."));
        data.add(new MsgListModel("The bond that links your true family is not one of blood, but of respect and joy in each other's life. Rarely do members of one family grow up under the same roof."));
        data.add(new MsgListModel("That sounds terrific, thought Cary, just you, your comatose wife your shell-shocked son, and your daughter who hates your guts. Not to mention that your two kids may be in love with each other. Yeah, that sounds like a perfect family reunion."));
        data.add(new MsgListModel("Home is people. Not a place. If you go back there after the people are gone, then all you can see is what is not there any more."));
        data.add(new MsgListModel("Nothing like watching your relatives fight, I always say."));
        data.add(new MsgListModel("I sustain myself with the love of family."));
        data.add(new MsgListModel("As mothers and daughters, we are connected with one another. My mother is the bones of my spine, keeping me straight and true. She is my blood, making sure it runs rich and strong. She is the beating of my heart. I cannot now imagine a life without her."));
        data.add(new MsgListModel("Your children are the greatest gift God will give to you, and their souls the heaviest responsibility He will place in your hands. Take time with them, teach them to have faith in God. Be a person in whom they can have faith. When you are old, nothing else you've done will have mattered as much."));
        data.add(new MsgListModel("You can measure the happiness of a marriage by the number of scars that each partner carries on their tongues, earned from years of biting back angry words."));
        data.add(new MsgListModel("Then I discovered that being related is no guarantee of love!"));
        data.add(new MsgListModel("But grief makes a monster out of us sometimes . . . and sometimes you say and do things to the people you love that you can't forgive yourself for."));
        data.add(new MsgListModel("I also believe that parents, if they love you, will hold you up safely, above their swirling waters, and sometimes that means you'll never know what they endured, and you may treat them unkindly, in a way you otherwise wouldn't."));
        data.add(new MsgListModel("I love you enough to never make you choose."));
        data.add(new MsgListModel("A dog reflects the family life. Whoever saw a frisky dog in a gloomy family, or a sad dog in a happy one? Snarling people have snarling dogs, dangerous people have dangerous ones."));
        data.add(new MsgListModel("You can kiss your family and friends good-bye and put miles between you, but at the same time you carry them with you in your heart, your mind, your stomach, because you do not just live in a world but a world lives in you."));
        data.add(new MsgListModel("There comes a time in your life when you have to choose to turn the page, write another book or simply close it."));
        data.add(new MsgListModel("Being a detective isn't all about torture and murder and monsters. Sometimes it gets truly unpleasant...The fate of the world may depend on whether or not you can bring yourself to visit your relatives."));
        data.add(new MsgListModel("Friends are God's way of apologizing for your family."));
        // Typographic apostrophes are ordinary characters in the Java string and pass through to
        // the clipboard and share text unchanged.
        data.add(new MsgListModel("Family isn’t something that’s supposed to be static, or set. People marry in, divorce out. They’re born, they die. It’s always evolving, turning into something else."));
        data.add(new MsgListModel("Home isn't where you're from, it's where you find light when all grows dark"));
        data.add(new MsgListModel("This is part of what a family is about, not just love. It's knowing that your family will be there watching out for you. Nothing else will give you that. Not money. Not fame. Not work"));
        data.add(new MsgListModel("Let us make one point, that we meet each other with a smile, when it is difficult to smile. Smile at each other, make time for each other in your family."));
        data.add(new MsgListModel("Strangers are just family you have yet to come to know."));
        data.add(new MsgListModel("A daughter without her mother is a woman broken. It is a loss that turns to arthritis and settles deep into her bones."));
        data.add(new MsgListModel("It's very hard to grow up in a perfect family when you're not perfect."));
        data.add(new MsgListModel("Those whom we most love are often the most alien to us."));
        data.add(new MsgListModel("Home is where you are loved the most and act the worst."));
        data.add(new MsgListModel("This was the trouble with families. Like invidious doctors, they knew just where it hurt."));
        data.add(new MsgListModel("You need to make time for your family no matter what happens in your life"));
        data.add(new MsgListModel("The real loneliness is living among all these kind people who only ask one to pretend!"));
        data.add(new MsgListModel("The most confused you will ever get is when you try to convince your heart and spirit of something your mind knows is a lie."));
        data.add(new MsgListModel("I hadn’t been in proper school in three years. My parents were my two best friends. My third best friend was an author who did not know I existed."));
        data.add(new MsgListModel("Certain motherfuckers think they can fuck with my shit, but you can't kill the Rooster. You might can fuck him up some times, but, bitch, nobody kills the motherfucking Rooster. You know what I'm saying?"));
        data.add(new MsgListModel("When you loved someone and had to let them go, there will always be that small part of yourself that whispers, What was it that you wanted and why didn't you fight for it?"));
        data.add(new MsgListModel("Have you ever noticed how parents can go from the most wonderful people in the world to totally embarrassing in three seconds?"));
        data.add(new MsgListModel("Rejection is an opportunity for your selection."));
        // Position 64. The four literals are joined at compile time into one string with three
        // newline characters, so the TextView shows four lines and the copy and share actions
        // carry the line breaks too.
        data.add(new MsgListModel("I'll love you forever\n" +
                "I'll like you for always\n" +
                "As long as I'm living\n" +
                "my baby you'll be."));
        // Position 65, the first entry after the multi-line one.
        data.add(new MsgListModel("You cannot say 'no' to the people you love, not often. That's the secret. And then when you do, it has to sound like a 'yes'. Or you have to make them say 'no.' You have to take time and trouble."));
        data.add(new MsgListModel("You may be as different as the sun and the moon, but the same blood flows through both your hearts. You need her, as she needs you..."));
        data.add(new MsgListModel("I think all of us are always five years old in the presence and absence of our parents."));
        data.add(new MsgListModel("A best friend is the only one that walks into your life when the world has walked out."));
        data.add(new MsgListModel("Family isn't blood. It's the people who love you. The people who have your back."));
        data.add(new MsgListModel("Sticking with your family is what makes it a family."));
        data.add(new MsgListModel("Siblings: children of the same parents, each of whom is perfectly normal until they get together."));
        data.add(new MsgListModel("While we try to teach our children all about life, our children teach us what life is all about."));
        data.add(new MsgListModel("Never Let anyone tell you that you can't; show them that you can."));
        data.add(new MsgListModel("A dysfunctional family is any family with more than one person in it."));
        data.add(new MsgListModel("The truth is, every son raised by a single mom is pretty much born married. I don't know, but until your mom dies it seems like all the other women in your life can never be more than just your mistress."));
        // Mixes curly quotes with straight ones; all characters are kept exactly as written.
        data.add(new MsgListModel("Percy blinked. “So your brother is a winged horse. But you’re also my half brother, which means all the flying horses in the world are my…You know what? Lets’ forget it."));
        data.add(new MsgListModel("we must take care of our families wherever we find them."));
        data.add(new MsgListModel("No one's family is normal. Normalcy is a lie invented by advertising agencies to make the rest of us feel inferior."));
        data.add(new MsgListModel("Traveling in the company of those we love is home in motion."));
        data.add(new MsgListModel("So, have a little fun. Soon enough you'll be dead and burning in Hell with the rest of your family."));
        data.add(new MsgListModel("There is no such thing as fun for the whole family."));
        data.add(new MsgListModel("A father has to be a provider, a teacher, a role model, but most importantly, a distant authority figure who can never be pleased. Otherwise, how will children ever understand the concept of God?"));
        data.add(new MsgListModel("I don't know who my grandfather was; I am much more concerned to know what his grandson will be."));
        data.add(new MsgListModel("It is not until much later, as the skin sags and the heart weakens, that children understand; their stories, and all their accomplishments, sit atop the stories of their mothers and fathers, stones upon stones, beneath the waters of their lives."));
        data.add(new MsgListModel("The knowledge that she would never be loved in return acted upon her ideas as a tide acts upon cliffs."));
        data.add(new MsgListModel("There’s nothing that makes you more insane than family. Or more happy. Or more exasperated. Or more . . . secure."));
        data.add(new MsgListModel("I think part of being a parent is trying to kill your kids."));
        data.add(new MsgListModel("When a child is locked in the bathroom with water running and he says he's doing nothing but the dog is barking, call 911."));
        data.add(new MsgListModel("My mother used to tell me that when push comes to shove, you always know who to turn to. That being a family isn't a social construct but an instinct."));
        data.add(new MsgListModel("Heaven is comfort, but it's still not living."));
        data.add(new MsgListModel("The way you help heal the world is you start with your own family."));
        data.add(new MsgListModel("I been with strangers all day and they treated me like family. I come in here to family and you treat me like a stranger."));
        data.add(new MsgListModel("When I walk, I walk with you. Where I go, you're with me always."));
        data.add(new MsgListModel("Scrubbing the floor when no one else wanted to was something that my mother would have done. If I can't be with her, the least I can do is act like her sometimes."));
        data.add(new MsgListModel("Is this what family is like: the feeling that everyone’s connected, that with one piece missing, the whole thing’s broken?"));
        data.add(new MsgListModel("Later, when you're grown up, you realize you never really get to hang out with your family. You pretty much have only eighteen years to spend with them full time, and that's it."));
        data.add(new MsgListModel("Families break up when they get hints you don't intend and miss hints that you do."));
        data.add(new MsgListModel("So much of what is best in us is bound up in our love of family, that it remains the measure of our stability because it measures our sense of loyalty."));
        // The last entry, at position 99, so the adapter's getItemCount returns 100 for this list.
        data.add(new MsgListModel("You are born into your family and your family is born into you. No returns. No exchanges."));

        // The returned list goes straight to the adapter; rows added to it after setAdapter would
        // not appear without a notify call on the adapter.
        return data;
    }
}
