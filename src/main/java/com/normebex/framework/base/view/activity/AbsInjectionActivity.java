/*
 * Sets up an activity base that gives each screen its own dependency-injection container through
 * Kodein, plus a small cache for view lookups. The container is built lazily by a retained Kodein
 * delegate, and its builder extends a parent Kodein that a second lazy delegate supplies.
 * kodeinContext binds this activity under the AppCompatActivity type, so context-scoped bindings
 * resolve against this instance. Field initializers run before the constructor body, so the parent
 * delegate already exists when the container builder is set up.
 */
package com.normebex.framework.base.view.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.normebex.common.mvp.base.abs.AbsCommonActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.TypeReference;
import org.kodein.di.TypeToken;

import org.kodein.di.TypesKt;
import r.f.a.i_2;
import r.f.a.f1.f_2;
import org.kodein.di.android.RetainedKt;

import shared.app.core.base.inject.Injectable;

public abstract class AbsInjectionActivity extends AbsCommonActivity implements KodeinAware, Injectable {

    /**
     * Created on first lookup. Maps each view id, boxed as an Integer, to the view that
     * findViewById returned for it.
     */
    public HashMap _$_findViewCache;


    @NotNull
    public final Lazy kodeinDelegate;

    @NotNull
    public final Lazy parentKodeinDelegate = f_2.c().a(this, PROPERTIES[0]);



    @NotNull
    public final KodeinContext<AppCompatActivity> kodeinContext;

    @NotNull
    @Override
    public KodeinContext<AppCompatActivity> getKodeinContext() {
        return this.kodeinContext;
    }

    @NotNull
    @Override
    public Kodein getKodein() {
        // The first call builds the container. That also resolves the parent Kodein, because the
        // builder lambda calls resolveParentKodein.
        return (Kodein) this.kodeinDelegate.getValue();
    }

    /**
     * Does nothing if no lookup has happened yet, because the map is still null.
     */
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A miss and a stored null both return null here. For example, if id 42 is not in the
        // layout, each call repeats findViewById(42) and stores null again.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @NotNull
    public final Kodein resolveParentKodein() {
        return (Kodein) this.parentKodeinDelegate.getValue();
    }

    public AbsInjectionActivity() {

        TypeToken contextType = TypesKt.TT(new TypeReference<AppCompatActivity>() {
        });

        this.kodeinContext = new KodeinContext<AppCompatActivity>(contextType, this);

        // Lazily built container that draws on the parent Kodein
        this.kodeinDelegate = RetainedKt.retainedKodein$default(
                this, false,
                new Function1<Kodein.MainBuilder, Unit>() {
                    @Override
                    public Unit invoke(Kodein.MainBuilder builder) {
                        // The parent Kodein is fetched here, when the container is first built,
                        // not when the activity is constructed.
                        Kodein.MainBuilder.DefaultImpls.extend$default(builder, resolveParentKodein(), false, i_2.a_2.b, 2, null);
                        return Unit.INSTANCE;
                    }
                }, 1, null);
    }

    @Nullable
    @Override
    public KodeinTrigger getKodeinTrigger() {
        return KodeinAware.DefaultImpls.getKodeinTrigger(this);
    }


    // Property reference handed to the parent Kodein delegate provider
    public static final KProperty[] PROPERTIES = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(AbsInjectionActivity.class,
                    "parentKodein", "getParentKodein()Lorg/kodein/di/Kodein;", 0))};

}
