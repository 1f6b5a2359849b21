/*
 * AndroidViewModel that asks the purchases SDK for offerings once, when it is created. It
 * publishes the current offering's available packages through packagesLiveData for the wallet
 * screen to observe.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.List;

/**
 * Delivers the packages of the current offering to the wallet screen.
 */
public class CoinsVM extends AndroidViewModel {
    public final MutableLiveData<List<Package>> packagesLiveData = new MutableLiveData<>();

    public CoinsVM(@NonNull Application application) {
        super(application);
        // The request starts in the constructor, so it runs once per ViewModel instance, not once
        // each time the screen is recreated.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                // setValue is used here rather than postValue, so this callback is expected to
                // arrive on the main thread.
                packagesLiveData.setValue(offerings.getCurrent().getAvailablePackages());
            }

            @Override
            public void onError(PurchasesError error) {
                // No packages to deliver: the list stays empty.
            }
        });
    }
}
